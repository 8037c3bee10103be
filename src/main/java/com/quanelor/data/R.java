package com.quanelor.data;

public final class R {

    private R() {
    }

}
