/*
 * Kotlin property reference for the javaClass extension applied to a PinFragment, shared through
 * one static instance. Its owner, signature and name describe the JvmClassMappingKt getter; get
 * rejects a null receiver and casts it to PinFragment before answering.
 */
package app.core;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

public final class JavaClassProperty extends PropertyReference1 {
    public static final KProperty1 instance = new JavaClassProperty();

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(JvmClassMappingKt.class, "3beg-app-core_release");
    }

    @Override
    public String getSignature() {
        return "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;";
    }

    @Override
    public String getName() {
        return "javaClass";
    }

    @Override
    public Object get(Object obj) {
        Intrinsics.checkParameterIsNotNull((PinFragment) obj, "$this$javaClass");
        // The class literal is fixed, so a subclass instance still yields PinFragment.class.
        return PinFragment.class;
    }
}
