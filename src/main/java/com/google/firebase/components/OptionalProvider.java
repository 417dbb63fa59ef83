package com.google.firebase.components;

import com.google.firebase.inject.Provider;

final class OptionalProvider {

    private OptionalProvider() {}

    /**
     * The body of the shared handler NoopHandler: it needs nothing from the provider, so it leaves
     * it unresolved.
     */
    static void ignore(Provider provider) {
    }
}
