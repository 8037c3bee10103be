package com.alsavia.ui.contact;

/**
* How the contact list is used: plain list, pick one contact, or pick device contacts to import.
*/
public enum ContactViewMode {
    NORMAL,
    SINGLE_SELECT,
    MULTI_SELECT_FOR_IMPORT
}
