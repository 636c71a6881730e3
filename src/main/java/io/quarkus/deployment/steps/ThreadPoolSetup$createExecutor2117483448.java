/*
 * Creates the main executor from ThreadPoolConfig and stores it under proxykey45, where context
 * propagation and VertxCoreProcessor.build read it. It needs the thread factory under proxykey31
 * (from createVertxThreadFactory), the context handler under proxykey18 (from
 * createVertxContextHandlers) and the shutdown context, so those must be stored first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        this.deploy_0(context, new Object[3]);
    }
    
    public void deploy_0(final StartupContext context, final Object[] array) {
        array[2] = Config.ThreadPoolConfig;
        array[0] = new ExecutorRecorder((ThreadPoolConfig)array[2]);
        // The launch mode is fixed at NORMAL here, not read from configuration.
        context.putValue("proxykey45", ((ExecutorRecorder)array[0]).setupRunTime((ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), LaunchMode.NORMAL, (ThreadFactory)context.getValue("proxykey31"), (ContextHandler)context.getValue("proxykey18")));
    }
}
