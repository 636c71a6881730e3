/*
 * Creates the main router by calling VertxHttpRecorder.initializeRouter with the supplier under
 * "proxykey47" and stores it as "proxykey62". It then builds a Mutiny router from it and stores
 * that as "proxykey64". Both keys are read later by initializeRouter and finalizeRouter.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

    @Override
    @SuppressWarnings("unchecked")
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        Object[] slots = new Object[4];

        deploy_0(context, slots);
    }

    @SuppressWarnings("unchecked")
    public void deploy_0(StartupContext startupContext, Object[] slots) {

        slots[2] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        slots[3] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;

        HttpBuildTimeConfig arg0 = (HttpBuildTimeConfig) slots[2];
        HttpConfiguration arg1 = (HttpConfiguration) slots[3];
        RuntimeValue arg2 = new RuntimeValue(arg1);

        slots[0] = new VertxHttpRecorder(arg0, arg2);

        Object arg3 = startupContext.getValue("proxykey47");

        Object obj = ((VertxHttpRecorder) slots[0]).initializeRouter((Supplier) arg3);
        startupContext.putValue("proxykey62", obj);

        // The router is read back from the context instead of reusing obj, so the putValue above
        // must come first.
        Object obj1 = ((VertxHttpRecorder) slots[0]).createMutinyRouter((RuntimeValue) startupContext.getValue("proxykey62"));
        startupContext.putValue("proxykey64", obj1);

    }

}
