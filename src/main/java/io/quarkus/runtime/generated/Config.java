package io.quarkus.runtime.generated;

import io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig;
import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.LocalesBuildTimeConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.spi.Converter;
import org.eclipse.microprofile.config.spi.ConfigProviderResolver;

/**
 * The config roots the startup steps read, filled from the configuration: application.properties, the
 * environment, system properties and the run-time defaults. Build-time roots are read when the class loads,
 * run-time roots by readConfig.
 */
public class Config {

    public static HttpBuildTimeConfig HttpBuildTimeConfig;
    public static LiveReloadConfig LiveReloadConfig_2;
    public static LogBuildTimeConfig LogBuildTimeConfig;
    public static TlsConfig TlsConfig;
    public static LocalesBuildTimeConfig LocalesBuildTimeConfig;
    public static HibernateValidatorBuildTimeConfig HibernateValidatorBuildTimeConfig;

    public static HttpConfiguration HttpConfiguration_2;
    public static ShutdownConfig ShutdownConfig;
    public static ThreadPoolConfig ThreadPoolConfig;
    public static VertxConfiguration VertxConfiguration;
    public static LogConfig LogConfig;
    public static ConsoleRuntimeConfig ConsoleRuntimeConfig;
    public static OidcConfig OidcConfig;
    public static OpenApiRuntimeConfig OpenApiRuntimeConfig;
    public static ResteasyVertxConfig ResteasyVertxConfig;

    static {
        SmallRyeConfig config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL).build();
        QuarkusConfigFactory.setConfig(config);
        ConfigProviderResolver.instance().registerConfig(config, Thread.currentThread().getContextClassLoader());
        HttpBuildTimeConfig = ConfigInstantiator.handleObject(HttpBuildTimeConfig::new);
        LiveReloadConfig_2 = ConfigInstantiator.handleObject(LiveReloadConfig::new);
        LogBuildTimeConfig = ConfigInstantiator.handleObject(LogBuildTimeConfig::new);
        TlsConfig = ConfigInstantiator.handleObject(TlsConfig::new);
        HibernateValidatorBuildTimeConfig = ConfigInstantiator.handleObject(HibernateValidatorBuildTimeConfig::new);
        // Its root has no prefix of its own, which ConfigInstantiator cannot read.
        LocalesBuildTimeConfig = new LocalesBuildTimeConfig();
        LocalesBuildTimeConfig.defaultLocale = config.getOptionalValue("quarkus.default-locale", Locale.class)
                .orElse(Locale.getDefault());
        LocalesBuildTimeConfig.locales = Set.of(LocalesBuildTimeConfig.defaultLocale);
    }

    public static void ensureInitialized() {
    }

    /**
     * Reads a config group field by field, inherited fields and groups that sit directly under their
     * parent's name included, which ConfigInstantiator leaves unread and the OIDC tenant config uses.
     */
    static <T> T readGroup(SmallRyeConfig config, String prefix, T group) {
        try {
            for (Field field : group.getClass().getFields()) {
                ConfigItem item = field.getAnnotation(ConfigItem.class);
                if (item == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String name = item.name().equals(ConfigItem.HYPHENATED_ELEMENT_NAME)
                        ? field.getName().replaceAll("([a-z0-9])([A-Z])", "$1-$2").toLowerCase(Locale.ROOT)
                        : item.name();
                String key = name.equals(ConfigItem.PARENT) ? prefix : prefix + "." + name;
                if (field.getType().isAnnotationPresent(ConfigGroup.class)) {
                    field.set(group, readGroup(config, key, field.getType().getConstructor().newInstance()));
                } else if (field.getType() == Map.class) {
                    // Only maps of plain values; named groups, such as named OIDC tenants, stay empty.
                    Map<String, String> map = new HashMap<>();
                    if (((ParameterizedType) field.getGenericType()).getActualTypeArguments()[1] == String.class) {
                        for (String property : config.getPropertyNames()) {
                            if (property.startsWith(key + ".")) {
                                map.put(property.substring(key.length() + 1), config.getValue(property, String.class));
                            }
                        }
                    }
                    field.set(group, map);
                } else {
                    Converter<?> converter = converter(config, field.getGenericType());
                    Optional<?> value = config.getOptionalValue(key, converter);
                    if (value.isPresent()) {
                        field.set(group, value.get());
                    } else if (!item.defaultValue().equals(ConfigItem.NO_DEFAULT)) {
                        field.set(group, converter.convert(item.defaultValue()));
                    }
                }
            }
            return group;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Converter<?> converter(SmallRyeConfig config, Type type) {
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            return ((ParameterizedType) type).getRawType() == Optional.class
                    ? Converters.newOptionalConverter(converter(config, argument))
                    : Converters.newCollectionConverter(converter(config, argument), ArrayList::new);
        }
        Class<?> cls = MethodType.methodType((Class<?>) type).wrap().returnType();
        return cls.isEnum() ? new HyphenateEnumConverter(cls) : config.requireConverter(cls);
    }

    public static void readConfig() {
        HttpConfiguration_2 = ConfigInstantiator.handleObject(HttpConfiguration::new);
        ShutdownConfig = ConfigInstantiator.handleObject(ShutdownConfig::new);
        ThreadPoolConfig = ConfigInstantiator.handleObject(ThreadPoolConfig::new);
        VertxConfiguration = ConfigInstantiator.handleObject(VertxConfiguration::new);
        LogConfig = ConfigInstantiator.handleObject(LogConfig::new);
        ConsoleRuntimeConfig = ConfigInstantiator.handleObject(ConsoleRuntimeConfig::new);
        OidcConfig = readGroup((SmallRyeConfig) ConfigProvider.getConfig(), "quarkus.oidc", new OidcConfig());
        OpenApiRuntimeConfig = ConfigInstantiator.handleObject(OpenApiRuntimeConfig::new);
        ResteasyVertxConfig = ConfigInstantiator.handleObject(ResteasyVertxConfig::new);
    }
}
