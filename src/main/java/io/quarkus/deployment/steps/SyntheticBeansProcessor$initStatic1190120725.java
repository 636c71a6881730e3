/*
 * Static-init counterpart of initRuntime: builds a one-entry map from the ResteasyConfigSupport
 * bean identifier to the value under proxykey23 and passes it to initStaticSupplierBeans.
 * proxykey23 must be stored before this task runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        this.deploy_0(context, new Object[4]);
    }
    
    public void deploy_0(final StartupContext context, final Object[] array) {
        array[0] = new ArcRecorder();
        array[2] = new HashMap();
        ((Map)array[2]).put("io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey23"));
        // The same HashMap reference is passed on; its one entry was added just before.
        array[3] = (HashMap)array[2];
        ((ArcRecorder)array[0]).initStaticSupplierBeans((Map)array[3]);
    }
}
