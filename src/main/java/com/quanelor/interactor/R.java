package com.quanelor.interactor;

public final class R {

    private R() {
    }

}
