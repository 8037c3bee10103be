package com.quanelor.core;

public final class R {

    private R() {
    }

}
