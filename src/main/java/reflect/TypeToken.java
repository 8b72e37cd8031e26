/*
 * Captures a full generic Type at runtime together with its raw Class. The type comes either from
 * an anonymous subclass's type argument or from the static factories, and is canonicalized with
 * $Gson$Types so that equality compares structure. Each constructor sets the final fields once,
 * including a cached hash, so tokens behave as immutable values and can serve as map keys. The
 * deprecated isAssignableFrom methods branch on the kind of target type. Class targets compare raw
 * classes, parameterized targets walk the source's supertypes while binding type variables by
 * name, and generic arrays reduce to their component types.
 */
package reflect;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;

public class TypeToken<T> {
    /**
     * Cached from the canonical type's hashCode, so the hash is never recomputed and tokens for
     * equal canonical types hash alike.
     */
    final int hashCode;
    final Type type;
    final Class<? super T> rawType;

    @Deprecated
    public boolean isAssignableFrom(TypeToken<?> typeToken) {
        return isAssignableFrom(typeToken.getType());
    }

    @Deprecated
    public boolean isAssignableFrom(Class<?> cls) {
        return isAssignableFrom((Type) cls);
    }

    @Deprecated
    public boolean isAssignableFrom(Type from) {
        // Returns true at once on exact equality, then branches on this token's type kind.
        // Example: a List<String> token checked against ArrayList<String> goes to
        // isParameterizedAssignable. It binds ArrayList's E to String and fails the direct match,
        // then finds List<E> among the generic interfaces, where E resolves to String. Any other
        // type kind, such as a wildcard, throws the AssertionError from unexpectedType.
        if (from == null) {
            return false;
        }
        if (this.type.equals(from)) {
            return true;
        }
        Type to = this.type;
        if (to instanceof Class) {
            // Only raw classes matter for a class target, so the generic arguments of from are
            // ignored: a List token accepts List<Integer>.
            return this.rawType.isAssignableFrom($Gson$Types.getRawType(from));
        }
        if (to instanceof ParameterizedType) {
            return isParameterizedAssignable(from, (ParameterizedType) to, new HashMap());
        }
        if (to instanceof GenericArrayType) {
            // The raw array classes must be compatible, and so must the parameterized components,
            // if there are any.
            return this.rawType.isAssignableFrom($Gson$Types.getRawType(from)) && isGenericArrayAssignable(from, (GenericArrayType) this.type);
        }
        throw unexpectedType(to, Class.class, ParameterizedType.class, GenericArrayType.class);
    }

    @Override
    public final boolean equals(Object obj) {
        // $Gson$Types.equals compares types by structure, so tokens built by different routes for
        // the same type are equal.
        return (obj instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken) obj).type);
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }

    public static TypeToken<?> get(Type type) {
        return new TypeToken<>(type);
    }

    public static <T> TypeToken<T> get(Class<T> cls) {
        return new TypeToken<>(cls);
    }

    public static TypeToken<?> getParameterized(Type rawType, Type... typeArguments) {
        // A null owner gives a top-level parameterized type; for example, Map.class with
        // String.class and Integer.class gives Map<String, Integer>.
        return new TypeToken<>($Gson$Types.newParameterizedTypeWithOwner((Type) null, rawType, typeArguments));
    }

    public static TypeToken<?> getArray(Type componentType) {
        return new TypeToken<>($Gson$Types.arrayOf(componentType));
    }

    /**
     * Meant for anonymous subclasses such as new TypeToken<List<String>>() {}, whose written type
     * argument is read back through getClass().
     */
    protected TypeToken() {
        Type superclassTypeParameter = getSuperclassTypeParameter(getClass());
        this.type = superclassTypeParameter;
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(superclassTypeParameter);
        this.hashCode = this.type.hashCode();
    }

    TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    /**
     * Reads the first actual type argument of cls's generic superclass. If that superclass is a
     * plain Class, as when TypeToken is subclassed without a type argument, there is nothing to
     * read and a RuntimeException is thrown.
     */
    static Type getSuperclassTypeParameter(Class<?> cls) {
        Type genericSuperclass = cls.getGenericSuperclass();
        if (!(genericSuperclass instanceof Class)) {
            return $Gson$Types.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
        }
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, ""));
    }

    // Equal types, or a type variable already bound to the expected type in the map
    private static boolean matchesMappedTypeVariable(Type from, Type to, Map<String, Type> typeVarMap) {
        // Only the from side is resolved through the map. Example: with E bound to String, (E,
        // String) matches but (E, Integer) does not.
        return to.equals(from) || ((from instanceof TypeVariable) && to.equals(typeVarMap.get(((TypeVariable) from).getName())));
    }

    /**
     * Requires identical raw types before comparing arguments pairwise. Equal raw types are what
     * let the loop index both argument arrays by the first array's length.
     */
    private static boolean isSameRawAndArgsAssignable(ParameterizedType parameterizedType, ParameterizedType parameterizedType2, Map<String, Type> map) {
        if (parameterizedType.getRawType().equals(parameterizedType2.getRawType())) {
            Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
            Type[] actualTypeArguments2 = parameterizedType2.getActualTypeArguments();
            for (int i = 0; i < actualTypeArguments.length; i++) {
                if (!matchesMappedTypeVariable(actualTypeArguments[i], actualTypeArguments2[i], map)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Walks from's type hierarchy depth first. It binds from's type variables into map and tries a
     * direct match, then recurses into each generic interface and finally into the generic
     * superclass. Each branch gets a copy of the map, so one branch's bindings never leak into
     * another. Recursion ends when getGenericSuperclass returns null, for Object or an interface,
     * and the null check turns that into false.
     */
    private static boolean isParameterizedAssignable(Type from, ParameterizedType parameterizedType, Map<String, Type> map) {
        if (from == null) {
            return false;
        }
        if (parameterizedType.equals(from)) {
            return true;
        }
        Class<?> cls = $Gson$Types.getRawType(from);
        ParameterizedType parameterizedType2 = from instanceof ParameterizedType ? (ParameterizedType) from : null;
        if (parameterizedType2 != null) {
            Type[] actualTypeArguments = parameterizedType2.getActualTypeArguments();
            // Pairs each actual argument with the declared type parameter at the same index of the
            // raw class.
            TypeVariable<?>[] typeParameters = cls.getTypeParameters();
            for (int i = 0; i < actualTypeArguments.length; i++) {
                Type arg = actualTypeArguments[i];
                TypeVariable<?> typeVariable = typeParameters[i];
                // Resolves an argument that is itself a type variable through bindings made for
                // the subclass visited before; for example, List<E> reached from ArrayList<String>
                // binds List's E to String. An unbound variable becomes null, which ends the loop,
                // and null is stored.
                while (arg instanceof TypeVariable) {
                    arg = map.get(((TypeVariable) arg).getName());
                }
                map.put(typeVariable.getName(), arg);
            }
            if (isSameRawAndArgsAssignable(parameterizedType2, parameterizedType, map)) {
                return true;
            }
        }
        for (Type genericInterface : cls.getGenericInterfaces()) {
            if (isParameterizedAssignable(genericInterface, parameterizedType, new HashMap(map))) {
                return true;
            }
        }
        return isParameterizedAssignable(cls.getGenericSuperclass(), parameterizedType, new HashMap(map));
    }

    /**
     * Only a parameterized component needs a deep check; for any other component, the raw-class
     * test in isAssignableFrom decides, so this returns true. Otherwise from is reduced to a
     * component type: one level for a GenericArrayType, or every array level for a Class, so
     * String[][] becomes String.
     */
    private static boolean isGenericArrayAssignable(Type from, GenericArrayType genericArrayType) {
        Type genericComponentType = genericArrayType.getGenericComponentType();
        if (!(genericComponentType instanceof ParameterizedType)) {
            return true;
        }
        if (from instanceof GenericArrayType) {
            from = ((GenericArrayType) from).getGenericComponentType();
        } else if (from instanceof Class) {
            Class<?> cls = (Class) from;
            while (cls.isArray()) {
                cls = cls.getComponentType();
            }
            from = cls;
        }
        return isParameterizedAssignable(from, (ParameterizedType) genericComponentType, new HashMap());
    }

    /**
     * Builds the error rather than throwing it, so callers write throw unexpectedType(...). The
     * message lists each expected class name, each followed by a string from StringDecoder, then
     * the actual Type's class name and text, and ends with a period.
     */
    private static AssertionError unexpectedType(Type token, Class<?>... expected) {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, ""));
        for (Class<?> cls : expected) {
            sb.append(cls.getName());
            sb.append(StringDecoder.decode(new byte[]{}, ""));
        }
        sb.append(StringDecoder.decode(new byte[]{}, "")).append(token.getClass().getName()).append(StringDecoder.decode(new byte[]{}, "")).append(token.toString()).append('.');
        return new AssertionError(sb.toString());
    }
}
