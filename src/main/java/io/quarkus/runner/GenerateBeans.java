/*
 * Runs as a standalone program. It indexes a fixed list of extension bean classes with Jandex,
 * along with the types they reference, and builds an ArC BeanProcessor over that index with
 * synthetic beans and four security interceptor bindings. main then calls the processor's phases
 * one at a time, so it can collect the bytecode transformations the processor asks for. Generated
 * resources reach disk through write. Afterwards, each class with transformations is read from its
 * library copy, run through its transformers with ASM, and written into the output directory. The
 * indexer and the indexed map are shared by all index calls, and the index is completed before the
 * processor is built.
 */
package io.quarkus.runner;

import io.quarkus.arc.processor.BeanConfigurator;
import io.quarkus.arc.processor.BeanProcessor;
import io.quarkus.arc.processor.BeanRegistrar;
import io.quarkus.arc.processor.BytecodeTransformer;
import io.quarkus.arc.processor.InjectionPointInfo;
import io.quarkus.arc.processor.InterceptorBindingRegistrar;
import io.quarkus.arc.processor.ResourceOutput;
import io.quarkus.arc.runtime.ConfigBeanCreator;
import io.quarkus.gizmo.MethodDescriptor;
import io.quarkus.security.Authenticated;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheckStorage;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.security.DenyAll;
import javax.annotation.security.PermitAll;
import javax.annotation.security.RolesAllowed;
import javax.inject.Singleton;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.jboss.jandex.ClassInfo;
import org.jboss.jandex.DotName;
import org.jboss.jandex.Indexer;
import org.jboss.jandex.Type;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;

/**
 * Build-time only: generates the bean classes of the container that ArcRecorder.getContainer loads,
 * with the real ArC processor, into the directory given as the only argument (target/classes).
 */
public class GenerateBeans {

    // The beans that the extensions add and that the service's handlers and listeners reach.
    static final String[] BEANS = {
        "io.quarkus.arc.runtime.LaunchModeProducer",
        "io.quarkus.vertx.runtime.VertxProducer",
        "io.quarkus.vertx.http.runtime.CurrentVertxRequest",
        "io.quarkus.vertx.http.runtime.CurrentRequestProducer",
        "io.quarkus.vertx.http.runtime.security.HttpAuthenticator",
        "io.quarkus.vertx.http.runtime.security.HttpAuthorizer",
        "io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy",
        "io.quarkus.security.runtime.SecurityIdentityAssociation",
        "io.quarkus.security.runtime.IdentityProviderManagerCreator",
        "io.quarkus.security.runtime.SecurityIdentityProxy",
        "io.quarkus.security.runtime.X509IdentityProvider",
        "io.quarkus.security.runtime.interceptor.SecurityHandler",
        "io.quarkus.security.runtime.interceptor.SecurityConstrainer",
        "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
        "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
        "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
        "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
        "io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider",
        "io.quarkus.smallrye.health.runtime.QuarkusAsyncHealthCheckFactory",
        "io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck",
        "io.smallrye.health.SmallRyeHealthReporter",
        "io.smallrye.health.api.HealthGroup",
        "io.smallrye.health.api.HealthGroups",
        "io.smallrye.health.api.Wellness",
        "org.eclipse.microprofile.health.Liveness",
        "org.eclipse.microprofile.health.Readiness",
        "org.eclipse.microprofile.health.Startup",
        "io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService",
        "io.quarkus.oidc.runtime.OidcAuthenticationMechanism",
        "io.quarkus.oidc.runtime.OidcJsonWebTokenProducer",
        "io.quarkus.oidc.runtime.OidcTokenCredentialProducer",
        "io.quarkus.oidc.runtime.OidcConfigurationMetadataProducer",
        "io.quarkus.oidc.runtime.OidcIdentityProvider",
        "io.quarkus.oidc.runtime.DefaultTenantConfigResolver",
        "io.quarkus.oidc.runtime.DefaultTokenStateManager",
        "io.quarkus.oidc.runtime.OidcSessionImpl",
        "io.quarkus.hibernate.validator.runtime.ValidatorProvider",
        "io.quarkus.hibernate.validator.runtime.interceptor.MethodValidationInterceptor",
        "io.quarkus.hibernate.validator.runtime.jaxrs.JaxrsEndPointValidationInterceptor",
        "io.quarkus.hibernate.validator.runtime.jaxrs.ResteasyContextLocaleResolver",
    };

    // The types and qualifiers of the synthetic beans.
    static final String[] SYNTHETIC_TYPES = {
        "io.quarkus.hibernate.validator.runtime.jaxrs.ResteasyConfigSupport",
        "io.netty.channel.EventLoopGroup",
        "io.quarkus.netty.MainEventLoopGroup",
        "io.quarkus.netty.BossEventLoopGroup",
        "io.vertx.core.Vertx",
        "io.vertx.ext.web.Router",
        "io.vertx.mutiny.ext.web.Router",
        "org.eclipse.microprofile.openapi.OASFilter",
        "io.smallrye.context.SmallRyeManagedExecutor",
        "io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism",
        "io.quarkus.runtime.annotations.CommandLineArguments",
        "io.quarkus.oidc.runtime.TenantConfigBean",
        "io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache",
        "org.eclipse.microprofile.config.Config",
        "io.quarkus.security.spi.runtime.SecurityCheckStorage",
        "org.eclipse.microprofile.config.inject.ConfigProperty",
        "javax.enterprise.inject.Default",
        "javax.enterprise.inject.Any",
    };

    /**
     * Maps each of the eight primitive type names to its wrapper class name. main indexes the
     * wrappers, and registerSyntheticBeans uses the map to fold a primitive config injection type
     * into its boxed bean.
     */
    static final Map<String, String> BOXED = Map.of("boolean", "java.lang.Boolean", "int", "java.lang.Integer",
            "long", "java.lang.Long", "double", "java.lang.Double", "float", "java.lang.Float", "short", "java.lang.Short",
            "byte", "java.lang.Byte", "char", "java.lang.Character");

    /**
     * Suffix that supplied appends to the underscored type name to form the key param; the three
     * beans with other suffixes pass their own strings.
     */
    static final String HASH = "_97d170e1550eee4afc0af065b78cda302a97674c";

    /**
     * One Jandex indexer collects every class that index reads; main calls complete() on it once,
     * to build the bean archive index.
     */
    final Indexer indexer = new Indexer();
    /**
     * Memo of indexed classes, so each class is read once. A class whose bytes are not found is
     * never recorded, so it is looked up again on every request.
     */
    final Map<DotName, ClassInfo> indexed = new HashMap<>();

    public static void main(String[] args) throws IOException {
        // The output directory argument is required; with no argument this throws
        // ArrayIndexOutOfBoundsException.
        Path out = Path.of(args[0]);
        GenerateBeans generator = new GenerateBeans();
        for (String bean : BEANS) {
            // Every name in BEANS must resolve to a class file on the class path, because info is
            // used without a null check.
            ClassInfo info = generator.index(DotName.createSimple(bean));
            // Producer methods and fields need their types in the index too.
            info.methods().forEach(m -> generator.index(m.returnType().name()));
            info.fields().forEach(f -> generator.index(f.type().name()));
        }
        // Synthetic types and qualifiers get their supertypes and annotations indexed, but not the
        // types of their methods and fields.
        for (String type : SYNTHETIC_TYPES) {
            generator.index(DotName.createSimple(type));
        }
        // Puts the wrapper classes in the index, so the boxed types used for config beans resolve.
        BOXED.values().forEach(type -> generator.index(DotName.createSimple(type)));
        // complete() runs here, after every index call.
        BeanProcessor processor = BeanProcessor.builder()
                .setBeanArchiveIndex(generator.indexer.complete())
                .addBeanRegistrar(GenerateBeans::registerSyntheticBeans)
                // The security annotations bind the four security interceptors.
                .addInterceptorBindingRegistrar(new InterceptorBindingRegistrar() {
                    @Override
                    public List<InterceptorBinding> getAdditionalBindings() {
                        // value is passed as a nonbinding member, so a RolesAllowed with any list
                        // of roles binds the same interceptor.
                        return List.of(InterceptorBinding.of(RolesAllowed.class, Set.of("value")),
                                InterceptorBinding.of(Authenticated.class), InterceptorBinding.of(DenyAll.class),
                                InterceptorBinding.of(PermitAll.class));
                    }
                })
                .setOutput(resource -> write(out, resource))
                .setTransformUnproxyableClasses(true)
                .build();
        // As BeanProcessor.process, keeping the class transformations it asks for.
        Map<String, List<BytecodeTransformer>> transformers = new HashMap<>();
        // Groups transformers by target class in registration order; two transformers for one
        // class end up in one list and are applied below in that order.
        Consumer<BytecodeTransformer> transform = t -> transformers.computeIfAbsent(t.getClassToTransform(),
                c -> new ArrayList<>()).add(t);
        processor.registerCustomContexts();
        processor.registerScopes();
        processor.registerBeans();
        processor.getBeanDeployment().initBeanByTypeMap();
        processor.registerSyntheticObservers();
        processor.initialize(transform, List.of());
        // processValidationErrors gets the errors that validate collected; if it throws, nothing
        // is generated.
        processor.processValidationErrors(processor.validate(transform));
        // Every generated class and service file goes through write via setOutput, while
        // transformations only go into the map.
        processor.generateResources(null, new HashSet<>(), transform, true);
        // A transformed library class, such as a bean given the no-args constructor its client
        // proxy needs, is written beside the generated classes, which come first on the class path.
        for (Map.Entry<String, List<BytecodeTransformer>> entry : transformers.entrySet()) {
            // Keys are dotted class names; for example, a.b.C is read and written as a/b/C.class.
            String name = entry.getKey().replace('.', '/');
            try (InputStream in = open(name + ".class")) {
                ClassReader reader = new ClassReader(in);
                // Passing the reader lets ASM copy unchanged methods, and COMPUTE_FRAMES
                // recomputes frames, and with them max stack and locals, after transformers change
                // code.
                ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
                ClassVisitor visitor = writer;
                // Each transformer wraps the visitor built so far, so the last in the list
                // receives reader events first and passes them on toward the writer.
                for (BytecodeTransformer transformer : entry.getValue()) {
                    visitor = transformer.getVisitorFunction().apply(entry.getKey(), visitor);
                }
                reader.accept(visitor, 0);
                // Written at the same relative path under out, replacing any copy an earlier run
                // wrote there.
                Files.write(out.resolve(name + ".class"), writer.toByteArray());
            }
        }
    }

    // Indexes the class with its supertypes and the annotations it uses.
    ClassInfo index(DotName name) {
        if (indexed.containsKey(name)) {
            return indexed.get(name);
        }
        // For example, io.vertx.core.Vertx is read from io/vertx/core/Vertx.class.
        String resource = name.toString().replace('.', '/') + ".class";
        try (InputStream in = open(resource)) {
            // A class not on the class path returns null and is not recorded.
            if (in == null) {
                return null;
            }
            ClassInfo info = indexer.index(in);
            // Recorded before recursing, so a cycle, such as an annotation type that carries
            // itself, ends at the memo check.
            indexed.put(name, info);
            if (info.superName() != null) {
                index(info.superName());
            }
            info.interfaceNames().forEach(this::index);
            // The annotation map covers annotations used anywhere in the class, members included,
            // so all of their types are indexed too.
            info.annotations().keySet().forEach(this::index);
            return info;
        } catch (IOException e) {
            // Rethrown unchecked because index is called from forEach lambdas, which cannot throw
            // IOException.
            throw new UncheckedIOException(e);
        }
    }

    // A class as a library or the JDK holds it, never a transformed copy that an earlier build wrote.
    static InputStream open(String resource) throws IOException {
        // Returns the first match whose URL is not a file: URL, such as a jar: entry. If every
        // match is a file: URL, or there is none, it falls back to the system class loader, which
        // may return null.
        for (URL url : Collections.list(GenerateBeans.class.getClassLoader().getResources(resource))) {
            if (!url.getProtocol().equals("file")) {
                return url.openStream();
            }
        }
        return ClassLoader.getSystemResourceAsStream(resource);
    }

    /**
     * Registers the supplied singletons first, each keyed to a supplier, then the security check
     * storage and MicroProfile Config beans, and finally one config bean per type injected with
     * ConfigProperty.
     */
    static void registerSyntheticBeans(BeanRegistrar.RegistrationContext context) {
        supplied(context, "io.quarkus.hibernate.validator.runtime.jaxrs.ResteasyConfigSupport", HASH).done();
        // The two EventLoopGroup beans differ only in their qualifier and key suffix.
        supplied(context, "io.netty.channel.EventLoopGroup", "_6dfeb892fe74673f0da1d912091f4301b010770d")
                .addQualifier(DotName.createSimple("io.quarkus.netty.BossEventLoopGroup")).done();
        supplied(context, "io.netty.channel.EventLoopGroup", "_680c87c5b8808c6f92499240dd1a2c28387f21e0")
                .addQualifier(DotName.createSimple("io.quarkus.netty.MainEventLoopGroup")).done();
        supplied(context, "io.vertx.core.Vertx", HASH).done();
        supplied(context, "io.vertx.ext.web.Router", HASH).done();
        supplied(context, "io.vertx.mutiny.ext.web.Router", HASH).done();
        // This later scope call sets Dependent in place of the Singleton that supplied set.
        supplied(context, "org.eclipse.microprofile.openapi.OASFilter", HASH).scope(javax.enterprise.context.Dependent.class).done();
        // Also exposed as ManagedExecutor, so injection by that interface resolves to this bean.
        supplied(context, "io.smallrye.context.SmallRyeManagedExecutor", HASH)
                .addType(DotName.createSimple("org.eclipse.microprofile.context.ManagedExecutor")).done();
        // defaultBean makes this mechanism give way to any other bean of the same type.
        supplied(context, "io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism", HASH)
                .types(Type.create(DotName.createSimple("io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism"), Type.Kind.CLASS))
                .defaultBean().done();
        // Array type for String[]; the arguments bean uses it as both provider type and bean type,
        // with the CommandLineArguments qualifier and Dependent scope.
        Type stringArray = Type.create(DotName.createSimple("[Ljava.lang.String;"), Type.Kind.ARRAY);
        supplied(context, "java.lang.Object", "_378331e485730beeab5690cc37406fbaf5d47707").providerType(stringArray)
                .types(stringArray).addQualifier(DotName.createSimple("io.quarkus.runtime.annotations.CommandLineArguments"))
                .scope(javax.enterprise.context.Dependent.class).done();
        // The destroyer class runs when the singleton is destroyed.
        supplied(context, "io.quarkus.oidc.runtime.TenantConfigBean", HASH)
                .destroyer(io.quarkus.oidc.runtime.TenantConfigBean.Destroyer.class).done();
        supplied(context, "io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache", HASH)
                .addType(DotName.createSimple("io.quarkus.oidc.TokenIntrospectionCache"))
                .addType(DotName.createSimple("io.quarkus.oidc.UserInfoCache")).done();
        // Not a supplied bean: its creator is generated bytecode that returns the result of
        // SecurityCheckRecorder.getStorage().
        context.configure(DotName.createSimple(SecurityCheckStorage.class.getName())).addType(SecurityCheckStorage.class)
                .scope(Singleton.class).creator(creator -> creator.returnValue(creator.invokeStaticMethod(
                        MethodDescriptor.ofMethod(SecurityCheckRecorder.class, "getStorage", SecurityCheckStorage.class))))
                .done();
        context.configure(DotName.createSimple("org.eclipse.microprofile.config.Config"))
                .addType(DotName.createSimple("org.eclipse.microprofile.config.Config"))
                .creator(SyntheticBeanCreators.MpConfig.class).done();

        // Each type injected with @ConfigProperty gets a bean that reads the property named at the
        // injection point; a primitive type shares the bean of its boxed type.
        Map<String, Set<Type>> configTypes = new HashMap<>();
        for (InjectionPointInfo injectionPoint : context.getInjectionPoints()) {
            // Only injection points with the ConfigProperty qualifier count.
            if (injectionPoint.getRequiredQualifier(DotName.createSimple(ConfigProperty.class.getName())) != null) {
                Type type = injectionPoint.getType();
                // An int and an Integer injection point both land under java.lang.Integer, while a
                // non-primitive such as java.lang.String is its own key.
                configTypes.computeIfAbsent(BOXED.getOrDefault(type.name().toString(), type.name().toString()),
                        boxed -> new HashSet<>()).add(type);
            }
        }
        // One bean per group: the boxed type joins the set, which the Set keeps free of
        // duplicates, so int plus Integer gives two bean types on one ConfigBeanCreator bean whose
        // requiredType is java.lang.Integer.
        configTypes.forEach((boxed, types) -> {
            Type boxedType = Type.create(DotName.createSimple(boxed), Type.Kind.CLASS);
            types.add(boxedType);
            context.configure(boxedType.name()).creator(ConfigBeanCreator.class).providerType(boxedType)
                    .types(types.toArray(new Type[0])).addQualifier(DotName.createSimple(ConfigProperty.class.getName()))
                    .param("requiredType", boxed).done();
        });
    }

    // A singleton bean created from the supplier that a startup step put into ArcRecorder.supplierMap.
    static BeanConfigurator<Object> supplied(BeanRegistrar.RegistrationContext context, String type, String hash) {
        // Each bean is unremovable and created by SyntheticBeanCreators.FromSupplier. Its key for
        // io.vertx.core.Vertx is io_vertx_core_Vertx followed by the suffix. Callers add types,
        // qualifiers or a scope, then call done.
        return context.configure(DotName.createSimple(type)).addType(DotName.createSimple(type)).unremovable().scope(Singleton.class)
                .creator(SyntheticBeanCreators.FromSupplier.class).param("key", type.replace('.', '_') + hash);
    }

    static void write(Path out, ResourceOutput.Resource resource) {
        // A service provider file goes under META-INF/services by its name; any other resource is
        // resolved against out with .class appended.
        Path file = resource.getType() == ResourceOutput.Resource.Type.SERVICE_PROVIDER
                ? out.resolve("META-INF/services").resolve(resource.getName())
                : out.resolve(resource.getName() + ".class");
        try {
            // Parent directories are created first because Files.write does not create them; an
            // existing file is truncated and overwritten.
            Files.createDirectories(file.getParent());
            Files.write(file, resource.getData());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
