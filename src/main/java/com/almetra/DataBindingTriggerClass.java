/*
 * An empty public class with no fields or methods.
 */
package com.almetra;

public class DataBindingTriggerClass {
}
