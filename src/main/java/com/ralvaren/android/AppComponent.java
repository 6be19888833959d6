package com.ralvaren.android;

/**
 * Root of the graph built in RalvaRen.initGraph.
 */
public interface AppComponent {
    void injectApp(RalvaRen app);

    ApiClientFactory getApiClientFactory();

    /**
     * Despite the name, this returns the Injector view of the same graph.
     */
    Injector getAppComponent();
}
