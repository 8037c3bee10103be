/*
 * Memberless marker interface that the bounds, status-group and MLS-number criteria implement.
 */
package com.quanelor.data.search

interface Criteria
