/*
 * Start-time step, first in doStart, that sets up logging from the runtime and build-time log
 * config in normal launch mode.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class LoggingResourceProcessor$setupLoggingRuntimeInit1219471613 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        this.deploy_0(context, new Object[6]);
    }

    public void deploy_0(final StartupContext context, final Object[] array) {
        array[2] = Config.LogConfig;
        array[3] = Config.LogBuildTimeConfig;
        // The recorder wraps the console runtime config, which doStart's Config.readConfig call
        // has loaded before this step runs.
        array[0] = new LoggingSetupRecorder(new RuntimeValue(Config.ConsoleRuntimeConfig));
        // No extra handler, named handler or console formatter is contributed.
        array[4] = new ArrayList();
        // The one empty list fills all three list parameters; the literal false and null are fixed
        // arguments.
        array[5] = new RuntimeValue(Optional.empty());
        ((LoggingSetupRecorder)array[0]).initializeLogging((LogConfig)array[2], (LogBuildTimeConfig)array[3], false, null,
                (List)array[4], (List)array[4], (List)array[4], (RuntimeValue)array[5], LaunchMode.NORMAL);
    }
}
