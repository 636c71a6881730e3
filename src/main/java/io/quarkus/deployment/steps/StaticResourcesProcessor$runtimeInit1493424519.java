/*
 * Collects the paths of the bundled static files into a set: the OpenAPI UI assets, the health UI
 * assets and the template pages. It passes the set to StaticResourcesRecorder.start and stores the
 * result under proxykey112. Directory forms such as "/openapi-ui/" are listed as well as
 * "/openapi-ui/index.html", so the set holds both.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.HashSet;
import java.util.Set;

public class StaticResourcesProcessor$runtimeInit1493424519 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        this.deploy_0(context, new Object[4]);
    }
    
    public void deploy_0(final StartupContext context, final Object[] array) {
        array[0] = new StaticResourcesRecorder();
        // A HashSet drops duplicates and keeps no order, so the order of the adds below does not
        // matter; to serve a further file, add its path with the leading slash.
        array[2] = new HashSet();
        ((Set)array[2]).add("/openapi-ui/swagger-ui-bundle.js");
        ((Set)array[2]).add("/openapi-ui/theme-monokai.css");
        ((Set)array[2]).add("/openapi-ui/swagger-ui-bundle.js.map");
        ((Set)array[2]).add("/openapi-ui/logo.png");
        ((Set)array[2]).add("/openapi-ui/style.css");
        ((Set)array[2]).add("/openapi-ui/theme-muted.css");
        ((Set)array[2]).add("/openapi-ui/theme-material.css");
        ((Set)array[2]).add("/openapi-ui/swagger-ui-standalone-preset.js");
        ((Set)array[2]).add("/template/index.html");
        ((Set)array[2]).add("/health-ui/favicon.ico");
        ((Set)array[2]).add("/openapi-ui/swagger-ui.css");
        ((Set)array[2]).add("/openapi-ui/index.html");
        ((Set)array[2]).add("/health-ui/");
        ((Set)array[2]).add("/health-ui/index.html");
        ((Set)array[2]).add("/health-ui/settings.png");
        ((Set)array[2]).add("/health-ui/logo.png");
        ((Set)array[2]).add("/openapi-ui/theme-feeling-blue.css");
        ((Set)array[2]).add("/openapi-ui/swagger-ui.css.map");
        ((Set)array[2]).add("/health-ui/healthui.js");
        ((Set)array[2]).add("/health-ui/bootstrap.min.css");
        ((Set)array[2]).add("/openapi-ui/");
        ((Set)array[2]).add("/openapi-ui/theme-newspaper.css");
        ((Set)array[2]).add("/health-ui/jquery.min.js");
        ((Set)array[2]).add("/openapi-ui/theme-outline.css");
        ((Set)array[2]).add("/openapi-ui/oauth2-redirect.html");
        ((Set)array[2]).add("/openapi-ui/favicon.ico");
        ((Set)array[2]).add("/health-ui/style.css");
        ((Set)array[2]).add("/openapi-ui/swagger-ui-standalone-preset.js.map");
        ((Set)array[2]).add("/health-ui/refresh.png");
        ((Set)array[2]).add("/health-ui/bootstrap.min.js");
        ((Set)array[2]).add("/template/");
        ((Set)array[2]).add("/openapi-ui/theme-flattop.css");
        // array[3] refers to the same set as array[2]; the cast copies nothing.
        array[3] = (Set)array[2];
        context.putValue("proxykey112", ((StaticResourcesRecorder)array[0]).start((Set)array[3]));
    }
}
