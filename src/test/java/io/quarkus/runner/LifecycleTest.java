package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LifecycleTest {

    @Test
    void startsOnTheConfiguredPortAndStopsOnSigterm() throws Exception {
        Service service = Service.start("-Dtrusty.explainability.numberOfSamples=5");
        assertEquals(200, service.get("/q/health").statusCode());
        assertTrue(service.output.toString().contains("Listening on: http://0.0.0.0:" + service.port), service.output::toString);
        // The JVM ends on SIGTERM with 128 + 15, after the shutdown tasks ran.
        assertEquals(143, service.stop());
        assertTrue(service.output.toString().contains("stopped in"), service.output::toString);
    }

    @Test
    void aValueThatDoesNotConvertStopsTheStart() throws Exception {
        Service service = Service.start("-Dtrusty.explainability.numberOfSamples=abc");
        assertNotEquals(0, service.process.waitFor());
        assertTrue(service.output.toString().contains("trusty.explainability.numberOfSamples"), service.output::toString);
    }
}
