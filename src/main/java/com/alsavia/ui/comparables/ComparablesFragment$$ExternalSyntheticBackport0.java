/*
 * Declares an empty final class with no fields or methods here.
 */
package com.alsavia.ui.comparables;

public final class ComparablesFragment$$ExternalSyntheticBackport0 {
}
