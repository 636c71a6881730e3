/*
 * Finishes router setup with a single VertxHttpRecorder. It creates a graceful shutdown handler,
 * passes the routers stored as "proxykey62" and "proxykey117" together with the path "/q/" to
 * mountFrameworkRouter, and builds three prioritised filters. It then hands all of this to
 * finalizeRouter. Nearly every input comes from the StartupContext: the CORS handler
 * ("proxykey29"), both routers, and the Mutiny router ("proxykey64"). The task must therefore run
 * after the cors, preinitializeRouter and initializeRouter steps that store those keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

    @Override
    @SuppressWarnings("unchecked")
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // Fifteen slots: index 0 holds the recorder, 2 to 12 hold the filters, the filter list and
        // the config and Optional arguments, and 13 and 14 hold the HTTP configs.
        Object[] slots = new Object[15];

        deploy_0(context, slots);
    }

    @SuppressWarnings("unchecked")
    public void deploy_0(StartupContext startupContext, Object[] slots) {

        slots[13] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        slots[14] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;

        HttpBuildTimeConfig arg0 = (HttpBuildTimeConfig) slots[13];
        HttpConfiguration arg1 = (HttpConfiguration) slots[14];
        RuntimeValue arg2 = new RuntimeValue(arg1);

        slots[0] = new VertxHttpRecorder(arg0, arg2);

        Object obj = ((VertxHttpRecorder) slots[0]).createGracefulShutdownHandler();
        // The shutdown handler is written to the context and read back a few lines below as the
        // GracefulShutdownFilter argument, so that cast must match what
        // createGracefulShutdownHandler returns.
        startupContext.putValue("proxykey119", obj);

        Object arg5 = startupContext.getValue("proxykey62");
        Object arg6 = startupContext.getValue("proxykey117");

        ((VertxHttpRecorder) slots[0]).mountFrameworkRouter((RuntimeValue) arg5, (RuntimeValue) arg6, "/q/");

        // Capacity 3 matches the three filters added below. They are added in descending priority
        // order: 300, 200, 100.
        slots[8] = new ArrayList(3);

        // The priority-300 filter wraps the CORS handler that the cors step stored under
        // "proxykey29".
        slots[2] = new Filters.SimpleFilter();

        ((Filters.SimpleFilter) slots[2]).setHandler((Handler) startupContext.getValue("proxykey29"));
        ((Filters.SimpleFilter) slots[2]).setPriority(300);
        slots[3] = ((Filters.SimpleFilter) slots[2]);

        // The priority-200 filter wraps the handler stored under "proxykey37".
        slots[4] = new Filters.SimpleFilter();

        ((Filters.SimpleFilter) slots[4]).setHandler((Handler) startupContext.getValue("proxykey37"));
        ((Filters.SimpleFilter) slots[4]).setPriority(200);
        slots[5] = ((Filters.SimpleFilter) slots[4]);

        // The priority-100 filter wraps the handler stored under "proxykey39".
        slots[6] = new Filters.SimpleFilter();

        ((Filters.SimpleFilter) slots[6]).setHandler((Handler) startupContext.getValue("proxykey39"));
        ((Filters.SimpleFilter) slots[6]).setPriority(100);
        slots[7] = ((Filters.SimpleFilter) slots[6]);

        ((List) slots[8]).add(((Filters.SimpleFilter) slots[3]));
        ((List) slots[8]).add(((Filters.SimpleFilter) slots[5]));
        ((List) slots[8]).add(((Filters.SimpleFilter) slots[7]));
        slots[9] = (List) slots[8];

        slots[10] = io.quarkus.runtime.generated.Config.LiveReloadConfig_2;
        // The Optional argument is passed empty.
        slots[11] = Optional.empty();
        slots[12] = io.quarkus.runtime.generated.Config.ShutdownConfig;

        Object arg16 = startupContext.getValue("proxykey105");
        Object arg17 = startupContext.getValue("proxykey112");
        List arg18 = (List) slots[9];
        Object arg19 = startupContext.getValue("proxykey47");
        LiveReloadConfig arg20 = (LiveReloadConfig) slots[10];
        Optional arg21 = (Optional) slots[11];
        // The main router ("proxykey62") and the Mutiny router ("proxykey64") are both stored by
        // preinitializeRouter.
        Object arg22 = startupContext.getValue("proxykey62");
        Object arg23 = startupContext.getValue("proxykey64");
        // Launch mode is fixed to NORMAL here, not read from the context.
        LaunchMode arg24 = LaunchMode.NORMAL;
        Object arg25 = startupContext.getValue("proxykey119");
        ShutdownConfig arg26 = (ShutdownConfig) slots[12];
        Object arg27 = startupContext.getValue("proxykey45");

        ((VertxHttpRecorder) slots[0]).finalizeRouter((BeanContainer) arg16, (Consumer) arg17, arg18, (Supplier) arg19,
                arg20, arg21, (RuntimeValue) arg22, (RuntimeValue) arg23, "/", arg24,
                false, null, (GracefulShutdownFilter) arg25, arg26, (Executor) arg27);

    }

}
