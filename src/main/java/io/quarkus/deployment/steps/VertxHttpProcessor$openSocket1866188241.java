/*
 * Starts the HTTP server. It builds a VertxHttpRecorder from the two HTTP configs and calls
 * startServer with the supplier under "proxykey47", the ShutdownContext stored under its class
 * name, NORMAL launch mode, the supplier under "proxykey16", three boolean flags and an empty
 * list. Any Throwable raised here is rethrown unchanged through sneakyThrow.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {

    @Override
    @SuppressWarnings("unchecked")
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        Object[] slots = new Object[6];

        deploy_0(context, slots);
    }

    @SuppressWarnings("unchecked")
    public void deploy_0(StartupContext startupContext, Object[] slots) {
        // The try block spans the whole body, so failures in config lookup, recorder construction
        // and startServer are all rethrown the same way.
        try {

            slots[4] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
            slots[5] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;

            HttpBuildTimeConfig arg0 = (HttpBuildTimeConfig) slots[4];
            HttpConfiguration arg1 = (HttpConfiguration) slots[5];
            RuntimeValue arg2 = new RuntimeValue(arg1);

            slots[0] = new VertxHttpRecorder(arg0, arg2);

            // A new, empty, mutable list is passed as the list argument of startServer.
            slots[2] = new ArrayList();
            slots[3] = (List) slots[2];

            Object arg3 = startupContext.getValue("proxykey47");
            Object arg4 = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
            LaunchMode arg5 = LaunchMode.NORMAL;
            Object arg6 = startupContext.getValue("proxykey16");

            ((VertxHttpRecorder) slots[0]).startServer((Supplier) arg3, (ShutdownContext) arg4, arg5, false, true,
                    (Supplier) arg6, (List) slots[3], false);

        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Because of erasure, the cast to T does nothing at runtime, so the original Throwable,
     * checked or not, is thrown as is. The RuntimeException return type only lets the caller write
     * "throw sneakyThrow(e)"; no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

}
