package com.ralvaren.android;

/**
 * Deep-link settings of a build; an empty branchKey leaves Branch unregistered.
 */
public enum PaymentEnvironment {
    /**
     * Read once at enum initialisation. A missing property gives an empty key.
     */
    PRODUCTION(System.getProperty("ralvaren.branch.key", ""));

    public final String branchKey;

    PaymentEnvironment(String branchKey) {
        this.branchKey = branchKey;
    }
}
