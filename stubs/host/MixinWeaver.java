/*
 * Reads the mixin configs that fabric.mod.json lists, maps each target class to the bytes of the
 * mixins naming it, and rewrites those targets as they load: interface mixins add the interface
 * and field getters, and class mixins have their @Inject handlers copied in and called before
 * returns.
 */
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * The example's Mixin part, a Java agent: it weaves the mixins that the mixin configs named in
 * fabric.mod.json list into their target classes as those load. It knows only what this mod's
 * mixins use: @Inject at TAIL or RETURN with a CallbackInfo or CallbackInfoReturnable, and
 * @Accessor getters. It is not Mixin.
 */
public class MixinWeaver implements ClassFileTransformer {
    private static final String CALLBACK_INFO = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
    private static final String CALLBACK_INFO_RETURNABLE = CALLBACK_INFO + "Returnable";

    /** Target class to the bytes of the mixins that name it. */
    private final Map<String, List<byte[]>> mixins = new HashMap<>();

    public static void premain(String args, Instrumentation instrumentation) throws IOException {
        instrumentation.addTransformer(new MixinWeaver());
    }

    MixinWeaver() throws IOException {
        for (JsonElement configName : readJson("fabric.mod.json").getAsJsonArray("mixins")) {
            JsonObject config = readJson(configName.getAsString());
            String pkg = config.get("package").getAsString().replace('.', '/');
            // Only the mixins and client arrays are read, and client mixins are applied on every
            // side; Mixin configs also have a server array.
            for (String side : new String[]{"mixins", "client"}) {
                if (!config.has(side)) {
                    continue;
                }
                for (JsonElement name : config.getAsJsonArray(side)) {
                    byte[] bytes = read(pkg + "/" + name.getAsString().replace('.', '/') + ".class");
                    ClassNode mixin = readClass(bytes);
                    for (Object target : (List<?>) value(find(mixin.invisibleAnnotations, mixin.visibleAnnotations, "Lorg/spongepowered/asm/mixin/Mixin;"), "value")) {
                        mixins.computeIfAbsent(((Type) target).getInternalName(), k -> new ArrayList<>()).add(bytes);
                    }
                }
            }
        }
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        List<byte[]> applied = mixins.get(className);
        if (applied == null) {
            return null;
        }
        try {
            ClassNode target = readClass(bytes);
            for (byte[] mixinBytes : applied) {
                ClassNode mixin = new ClassNode();
                String mixinName = new ClassReader(mixinBytes).getClassName();
                new ClassReader(mixinBytes).accept(new ClassRemapper(mixin, new SimpleRemapper(mixinName, className)), 0);
                if ((mixin.access & Opcodes.ACC_INTERFACE) != 0) {
                    target.interfaces.add(mixinName);
                    for (MethodNode method : mixin.methods) {
                        addAccessor(target, method);
                    }
                } else {
                    for (MethodNode handler : mixin.methods) {
                        inject(target, handler);
                    }
                }
            }
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
            target.accept(writer);
            return writer.toByteArray();
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /** A getter named by @Accessor reads the target's field. */
    private static void addAccessor(ClassNode target, MethodNode method) {
        // The field name must be in @Accessor's value; Mixin infers it from the method name, but
        // here a missing value finds no field and throws.
        String fieldName = (String) value(find(method.invisibleAnnotations, method.visibleAnnotations, "Lorg/spongepowered/asm/mixin/gen/Accessor;"), "value");
        FieldNode field = target.fields.stream().filter(f -> f.name.equals(fieldName)).findFirst().orElseThrow();
        MethodNode getter = new MethodNode(Opcodes.ACC_PUBLIC, method.name, method.desc, null, null);
        getter.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
        getter.instructions.add(new FieldInsnNode(Opcodes.GETFIELD, target.name, field.name, field.desc));
        getter.instructions.add(new InsnNode(Type.getType(field.desc).getOpcode(Opcodes.IRETURN)));
        target.methods.add(getter);
    }

    /** Copies an @Inject handler into the target and calls it at the points its @At names. */
    private static void inject(ClassNode target, MethodNode handler) {
        AnnotationNode inject = find(handler.invisibleAnnotations, handler.visibleAnnotations, "Lorg/spongepowered/asm/mixin/injection/Inject;");
        if (inject == null) {
            return;
        }
        String at = (String) value((AnnotationNode) ((List<?>) value(inject, "at")).get(0), "value");
        target.methods.add(handler);
        for (Object name : (List<?>) value(inject, "method")) {
            for (MethodNode method : target.methods) {
                // Only the name before any parenthesis is compared, so every overload of that name
                // gets the call, where Mixin would match the descriptor.
                if (method.name.equals(((String) name).split("\\(")[0])) {
                    callAt(target, method, handler, at);
                }
            }
        }
    }

    private static void callAt(ClassNode target, MethodNode method, MethodNode handler, String at) {
        List<AbstractInsnNode> returns = new ArrayList<>();
        for (AbstractInsnNode insn : method.instructions) {
            if (insn.getOpcode() >= Opcodes.IRETURN && insn.getOpcode() <= Opcodes.RETURN) {
                returns.add(insn);
            }
        }
        switch (at) {
            case "TAIL" -> method.instructions.insertBefore(returns.get(returns.size() - 1), call(target, method, handler));
            case "RETURN" -> returns.forEach(insn -> method.instructions.insertBefore(insn, call(target, method, handler)));
            // Mixin's other points, such as HEAD, throw here.
            default -> throw new IllegalArgumentException("@At " + at);
        }
    }

    /** this, the target's arguments, then a new callback info holding the returned value, if any. */
    private static InsnList call(ClassNode target, MethodNode method, MethodNode handler) {
        InsnList code = new InsnList();
        Type returnType = Type.getReturnType(method.desc);
        boolean returnable = returnType.getSort() != Type.VOID;
        int valueSlot = method.maxLocals;
        if (returnable) {
            code.add(new InsnNode(returnType.getSize() == 2 ? Opcodes.DUP2 : Opcodes.DUP));
            code.add(new VarInsnNode(returnType.getOpcode(Opcodes.ISTORE), valueSlot));
            method.maxLocals += returnType.getSize();
        }
        code.add(new VarInsnNode(Opcodes.ALOAD, 0));
        int slot = 1;
        for (Type arg : Type.getArgumentTypes(method.desc)) {
            code.add(new VarInsnNode(arg.getOpcode(Opcodes.ILOAD), slot));
            slot += arg.getSize();
        }
        String info = returnable ? CALLBACK_INFO_RETURNABLE : CALLBACK_INFO;
        code.add(new TypeInsnNode(Opcodes.NEW, info));
        code.add(new InsnNode(Opcodes.DUP));
        code.add(new LdcInsnNode(method.name));
        // Cancellable is always false and the callback is never checked, so a handler cannot
        // cancel or replace the return as under Mixin.
        code.add(new InsnNode(Opcodes.ICONST_0));
        String init = "(Ljava/lang/String;Z)V";
        if (returnable) {
            code.add(new VarInsnNode(returnType.getOpcode(Opcodes.ILOAD), valueSlot));
            boolean primitive = returnType.getSort() < Type.ARRAY;
            init = "(Ljava/lang/String;Z" + (primitive ? returnType.getDescriptor() : "Ljava/lang/Object;") + ")V";
        }
        code.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, info, "<init>", init));
        code.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, target.name, handler.name, handler.desc));
        return code;
    }

    private static AnnotationNode find(List<AnnotationNode> invisible, List<AnnotationNode> visible, String desc) {
        for (List<AnnotationNode> annotations : Arrays.asList(invisible, visible)) {
            for (AnnotationNode a : annotations == null ? List.<AnnotationNode>of() : annotations) {
                if (a.desc.equals(desc)) {
                    return a;
                }
            }
        }
        return null;
    }

    private static Object value(AnnotationNode annotation, String key) {
        for (int i = 0; i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(key)) {
                return annotation.values.get(i + 1);
            }
        }
        return null;
    }

    private static ClassNode readClass(byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        return node;
    }

    static JsonObject readJson(String resource) throws IOException {
        return new JsonParser().parse(new String(read(resource), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] read(String resource) throws IOException {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(resource)) {
            return in.readAllBytes();
        }
    }
}
