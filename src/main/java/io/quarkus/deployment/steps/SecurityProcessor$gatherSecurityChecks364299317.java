/*
 * Builds the security checks for four interceptor classes and binds each of their constructors and
 * intercept methods to one check. A single recorder first makes the check objects (two
 * roles-allowed, two permit-all, two authenticated, two deny-all), each stored in the
 * StartupContext under its own key. It then makes a builder, stored under proxykey94. Each
 * addMethod call reads the builder and one check back from the context and binds a class name,
 * method name and parameter type list to that check. create is handed the builder after all eight
 * bindings, so every check and the builder must be stored before the first addMethod call.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks364299317 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        // Twelve slots give scratch space for the recorder at index 0 and the parameter-type
        // arrays at indices 2 to 11.
        this.deploy_0(context, new Object[12]);
    }
    
    public void deploy_0(final StartupContext context, final Object[] array) {
        array[0] = new SecurityCheckRecorder();
        array[2] = new String[1];
        ((String[])array[2])[0] = "";
        // Each check is read back later by its key string, so the key in putValue and getValue
        // must match exactly; this one is bound to RolesAllowedInterceptor's constructor, and
        // proxykey86 to its intercept method.
        context.putValue("proxykey85", ((SecurityCheckRecorder)array[0]).rolesAllowed((String[])array[2]));
        array[3] = new String[1];
        ((String[])array[3])[0] = "";
        context.putValue("proxykey86", ((SecurityCheckRecorder)array[0]).rolesAllowed((String[])array[3]));
        // Each kind of check is made twice so the constructor and intercept method get separate
        // instances: proxykey87 goes to PermitAllInterceptor's constructor and proxykey88 to its
        // intercept method.
        context.putValue("proxykey87", ((SecurityCheckRecorder)array[0]).permitAll());
        context.putValue("proxykey88", ((SecurityCheckRecorder)array[0]).permitAll());
        context.putValue("proxykey89", ((SecurityCheckRecorder)array[0]).authenticated());
        context.putValue("proxykey90", ((SecurityCheckRecorder)array[0]).authenticated());
        context.putValue("proxykey91", ((SecurityCheckRecorder)array[0]).denyAll());
        context.putValue("proxykey92", ((SecurityCheckRecorder)array[0]).denyAll());
        // The builder must be stored before the first addMethod call below, because every call
        // fetches it by this key.
        context.putValue("proxykey94", ((SecurityCheckRecorder)array[0]).newBuilder());
        // Parameter types are given as fully qualified class names; intercept takes one
        // InvocationContext, so its array holds that one name.
        array[4] = new String[1];
        ((String[])array[4])[0] = "javax.interceptor.InvocationContext";
        ((SecurityCheckRecorder)array[0]).addMethod((RuntimeValue)context.getValue("proxykey94"), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", (String[])array[4], (SecurityCheck)context.getValue("proxykey88"));
        // "<init>" is the JVM name for a constructor, and an empty array marks a constructor with
        // no parameters.
        array[5] = new String[0];
        ((SecurityCheckRecorder)array[0]).addMethod((RuntimeValue)context.getValue("proxykey94"), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", (String[])array[5], (SecurityCheck)context.getValue("proxykey87"));
        array[6] = new String[0];
        ((SecurityCheckRecorder)array[0]).addMethod((RuntimeValue)context.getValue("proxykey94"), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", (String[])array[6], (SecurityCheck)context.getValue("proxykey89"));
        array[7] = new String[1];
        ((String[])array[7])[0] = "javax.interceptor.InvocationContext";
        ((SecurityCheckRecorder)array[0]).addMethod((RuntimeValue)context.getValue("proxykey94"), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", (String[])array[7], (SecurityCheck)context.getValue("proxykey90"));
        array[8] = new String[0];
        ((SecurityCheckRecorder)array[0]).addMethod((RuntimeValue)context.getValue("proxykey94"), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", (String[])array[8], (SecurityCheck)context.getValue("proxykey85"));
        array[9] = new String[1];
        ((String[])array[9])[0] = "javax.interceptor.InvocationContext";
        ((SecurityCheckRecorder)array[0]).addMethod((RuntimeValue)context.getValue("proxykey94"), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", (String[])array[9], (SecurityCheck)context.getValue("proxykey86"));
        array[10] = new String[0];
        ((SecurityCheckRecorder)array[0]).addMethod((RuntimeValue)context.getValue("proxykey94"), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", (String[])array[10], (SecurityCheck)context.getValue("proxykey91"));
        // This is the last binding; create then receives the same builder, after all eight
        // addMethod calls have run.
        array[11] = new String[1];
        ((String[])array[11])[0] = "javax.interceptor.InvocationContext";
        ((SecurityCheckRecorder)array[0]).addMethod((RuntimeValue)context.getValue("proxykey94"), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", (String[])array[11], (SecurityCheck)context.getValue("proxykey92"));
        ((SecurityCheckRecorder)array[0]).create((RuntimeValue)context.getValue("proxykey94"));
    }
}
