/*
 * Lets a request report whether the UI started it.
 */
package com.quanelor.remotedatasource_old.getrequests;

public interface RequestFromUiInterface {
    boolean isFromUI();
}
