package com.quanelor.datasource.common;

public final class R {

    private R() {
    }

}
