/*
 * Connects context propagation to the executor that ThreadPoolSetup.createExecutor stores under
 * proxykey45, so that step must run first. The managed executor it creates is stored under
 * proxykey49 and is one of the entries in the bean map that SyntheticBeansProcessor.initRuntime
 * builds.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        this.deploy_0(context, new Object[2]);
    }
    
    public void deploy_0(final StartupContext context, final Object[] array) {
        // On the same recorder, configureRuntime gets the executor and the shutdown context before
        // initializeManagedExecutor is called.
        array[0] = new SmallRyeContextPropagationRecorder();
        ((SmallRyeContextPropagationRecorder)array[0]).configureRuntime((ExecutorService)context.getValue("proxykey45"), (ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"));
        context.putValue("proxykey49", ((SmallRyeContextPropagationRecorder)array[0]).initializeManagedExecutor((ExecutorService)context.getValue("proxykey45")));
    }
}
