/*
 * Registers runtime synthetic beans. It builds a map from bean identifier strings to objects that
 * earlier steps stored in the StartupContext and passes it to initRuntimeSupplierBeans. Two values
 * are made here by wrapping the RuntimeValues under proxykey62 and proxykey64 with createSupplier.
 * The rest are read directly, for example Vertx from proxykey47, the event loop suppliers from
 * proxykey50 and proxykey51 (both set by VertxCoreProcessor.build), and the managed executor from
 * proxykey49. Those steps must run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        this.deploy_0(context, new Object[4]);
    }
    
    public void deploy_0(final StartupContext context, final Object[] array) {
        array[0] = new ArcRecorder();
        // The supplier is stored under proxykey99 before the map is filled, because the map reads
        // it back as the io_vertx_ext_web_Router entry; proxykey100 feeds the Mutiny Router entry
        // the same way.
        context.putValue("proxykey99", ((ArcRecorder)array[0]).createSupplier((RuntimeValue)context.getValue("proxykey62")));
        context.putValue("proxykey100", ((ArcRecorder)array[0]).createSupplier((RuntimeValue)context.getValue("proxykey64")));
        // The keys are passed unchanged to initRuntimeSupplierBeans, so each must be kept
        // character for character, suffix included.
        array[2] = new HashMap();
        ((Map)array[2]).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", context.getValue("proxykey51"));
        ((Map)array[2]).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey47"));
        ((Map)array[2]).put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey100"));
        ((Map)array[2]).put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey68"));
        ((Map)array[2]).put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey49"));
        ((Map)array[2]).put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey99"));
        ((Map)array[2]).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey27"));
        ((Map)array[2]).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"));
        ((Map)array[2]).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", context.getValue("proxykey50"));
        ((Map)array[2]).put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey59"));
        ((Map)array[2]).put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey57"));
        // Same map reference as array[2], with all entries already added.
        array[3] = (HashMap)array[2];
        ((ArcRecorder)array[0]).initRuntimeSupplierBeans((Map)array[3]);
    }
}
