package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

public class GeneratedMain {
    static {
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
    }

    public static void main(String[] args) {
        Quarkus.run(args);
    }
}
