package com.google.firebase.components;

final class b0_2 {

    private b0_2() {}

    /**
     * The body of the shared handler z_2: it needs nothing from the provider, so it leaves it
     * unresolved.
     */
    static void access$500(a7.b provider) {
    }
}
