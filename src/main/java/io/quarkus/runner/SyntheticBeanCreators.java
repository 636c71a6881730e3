package io.quarkus.runner;

import io.quarkus.arc.BeanCreator;
import io.quarkus.arc.runtime.ArcRecorder;

import java.util.Map;

import javax.enterprise.context.spi.CreationalContext;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;

/**
 * Creators of the synthetic beans that GenerateBeans registers.
 */
public class SyntheticBeanCreators {

    /** Gets the instance from the supplier stored in ArcRecorder.supplierMap under the "key" param. */
    public static class FromSupplier implements BeanCreator<Object> {
        @Override
        public Object create(CreationalContext<Object> creationalContext, Map<String, Object> params) {
            return ArcRecorder.supplierMap.get(params.get("key")).get();
        }
    }

    /** The configuration the service runs with. */
    public static class MpConfig implements BeanCreator<Config> {
        @Override
        public Config create(CreationalContext<Config> creationalContext, Map<String, Object> params) {
            return ConfigProvider.getConfig();
        }
    }
}
