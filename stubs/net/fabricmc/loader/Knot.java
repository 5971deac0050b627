// Stands in for Fabric Loader's Knot launcher: applies every fabric.mod.json's mixins with Sponge Mixin and MixinExtras, runs the entrypoints, then the launch target.
package net.fabricmc.loader;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.include.com.google.gson.Gson;

public final class Knot extends ClassLoader {
    public static final List<String> CONFIGS = new ArrayList<>(), ENTRYPOINTS = new ArrayList<>();
    public static final Map<String, Set<String>> APPLIED = new TreeMap<>();
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "com.llamalad7.mixinextras.", "org.objectweb.asm.", "org.junit.", "org.opentest4j.", "org.apiguardian.",
            "org.apache.maven.", "net.fabricmc.loader."};
    private static Knot loader;
    private final IMixinTransformer transformer;

    private Knot(IMixinTransformer transformer) {
        super("knot", Knot.class.getClassLoader());
        this.transformer = transformer;
    }

    public static synchronized ClassLoader loader() {
        return loader;
    }

    public static synchronized ClassLoader boot() throws Exception {
        if (loader != null) return loader;
        List<Map<?, ?>> mods = new ArrayList<>();
        for (URL url : Collections.list(Knot.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(new Gson().fromJson(in, Map.class));
            }
        }
        MixinBootstrap.init();
        for (Map<?, ?> mod : mods) {
            // Only string entries are taken here; Fabric Loader also accepts objects that name a
            // config and its environment.
            for (Object config : list(mod, "mixins")) {
                Mixins.addConfiguration((String) config);
                Mixins.getConfigs().stream().filter(c -> c.getName().equals(config))
                        .forEach(c -> c.getConfig().decorate(FabricUtil.KEY_MOD_ID, mod.get("id")));
                CONFIGS.add((String) config);
            }
        }
        KnotMixinService service = (KnotMixinService) MixinService.getService();
        service.phases.accept(MixinEnvironment.Phase.INIT);
        service.phases.accept(MixinEnvironment.Phase.DEFAULT);
        // The side is fixed to CLIENT here; Fabric Loader sets it from the environment it launches
        // in.
        MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        loader = new Knot(service.factory.createTransformer());
        MixinExtrasBootstrap.init();
        for (String kind : new String[] {"main", "client"}) {
            for (Map<?, ?> mod : mods) {
                // Each entry is read as a plain class name; Fabric Loader also accepts entries
                // written as objects with an adapter and a value.
                for (Object name : list((Map<?, ?>) mod.get("entrypoints"), kind)) {
                    Class<?> type = Class.forName((String) name, true, loader);
                    type.getMethod(kind.equals("main") ? "onInitialize" : "onInitializeClient")
                            .invoke(type.getConstructor().newInstance());
                    ENTRYPOINTS.add((String) name);
                    System.out.println("[knot] " + kind + " entrypoint ran: " + name);
                }
            }
        }
        return loader;
    }

    private static List<?> list(Map<?, ?> map, String key) {
        return map == null || map.get(key) == null ? List.of() : (List<?>) map.get(key);
    }

    static byte[] bytes(String name) {
        try (InputStream in = Knot.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                byte[] b = bytes(name);
                if (b == null) return super.loadClass(name, resolve);
                b = transformer.transformClassBytes(name, name, b);
                type = defineClass(name, b, 0, b.length);
            }
            if (resolve) resolveClass(type);
            return type;
        }
    }

    public static void main(String[] args) throws Throwable {
        Thread.currentThread().setContextClassLoader(boot());
        try {
            Class.forName(args[0], true, loader).getMethod("main", String[].class)
                    .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
