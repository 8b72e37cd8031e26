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
    public boolean isAssignableFrom(Type type2) {
        if (type2 == null) {
            return false;
        }
        if (this.type.equals(type2)) {
            return true;
        }
        Type type3 = this.type;
        if (type3 instanceof Class) {
            return this.rawType.isAssignableFrom($Gson$Types.getRawType(type2));
        }
        if (type3 instanceof ParameterizedType) {
            return isParameterizedAssignable(type2, (ParameterizedType) type3, new HashMap());
        }
        if (type3 instanceof GenericArrayType) {
            return this.rawType.isAssignableFrom($Gson$Types.getRawType(type2)) && isGenericArrayAssignable(type2, (GenericArrayType) this.type);
        }
        throw unexpectedType(type3, Class.class, ParameterizedType.class, GenericArrayType.class);
    }

    @Override
    public final boolean equals(Object obj) {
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

    public static TypeToken<?> get(Type type2) {
        return new TypeToken<>(type2);
    }

    public static <T> TypeToken<T> get(Class<T> cls) {
        return new TypeToken<>(cls);
    }

    public static TypeToken<?> getParameterized(Type type2, Type... typeArr) {
        return new TypeToken<>($Gson$Types.newParameterizedTypeWithOwner((Type) null, type2, typeArr));
    }

    public static TypeToken<?> getArray(Type type2) {
        return new TypeToken<>($Gson$Types.arrayOf(type2));
    }

    protected TypeToken() {
        Type superclassTypeParameter = getSuperclassTypeParameter(getClass());
        this.type = superclassTypeParameter;
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(superclassTypeParameter);
        this.hashCode = this.type.hashCode();
    }

    TypeToken(Type type2) {
        this.type = $Gson$Types.canonicalize((Type) $Gson$Preconditions.checkNotNull(type2));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    static Type getSuperclassTypeParameter(Class<?> cls) {
        Type genericSuperclass = cls.getGenericSuperclass();
        if (!(genericSuperclass instanceof Class)) {
            return $Gson$Types.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
        }
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, ""));
    }

    // Equal types, or a type variable already bound to the expected type in the map
    private static boolean matchesMappedTypeVariable(Type type2, Type type3, Map<String, Type> map) {
        return type3.equals(type2) || ((type2 instanceof TypeVariable) && type3.equals(map.get(((TypeVariable) type2).getName())));
    }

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

    private static boolean isParameterizedAssignable(Type type2, ParameterizedType parameterizedType, Map<String, Type> map) {
        if (type2 == null) {
            return false;
        }
        if (parameterizedType.equals(type2)) {
            return true;
        }
        Class<?> cls = $Gson$Types.getRawType(type2);
        ParameterizedType parameterizedType2 = type2 instanceof ParameterizedType ? (ParameterizedType) type2 : null;
        if (parameterizedType2 != null) {
            Type[] actualTypeArguments = parameterizedType2.getActualTypeArguments();
            TypeVariable<?>[] typeParameters = cls.getTypeParameters();
            for (int i = 0; i < actualTypeArguments.length; i++) {
                Type type3 = actualTypeArguments[i];
                TypeVariable<?> typeVariable = typeParameters[i];
                while (type3 instanceof TypeVariable) {
                    type3 = map.get(((TypeVariable) type3).getName());
                }
                map.put(typeVariable.getName(), type3);
            }
            if (isSameRawAndArgsAssignable(parameterizedType2, parameterizedType, map)) {
                return true;
            }
        }
        for (Type type4 : cls.getGenericInterfaces()) {
            if (isParameterizedAssignable(type4, parameterizedType, new HashMap(map))) {
                return true;
            }
        }
        return isParameterizedAssignable(cls.getGenericSuperclass(), parameterizedType, new HashMap(map));
    }

    private static boolean isGenericArrayAssignable(Type type2, GenericArrayType genericArrayType) {
        Type genericComponentType = genericArrayType.getGenericComponentType();
        if (!(genericComponentType instanceof ParameterizedType)) {
            return true;
        }
        if (type2 instanceof GenericArrayType) {
            type2 = ((GenericArrayType) type2).getGenericComponentType();
        } else if (type2 instanceof Class) {
            Class<?> cls = (Class) type2;
            while (cls.isArray()) {
                cls = cls.getComponentType();
            }
            type2 = cls;
        }
        return isParameterizedAssignable(type2, (ParameterizedType) genericComponentType, new HashMap());
    }

    private static AssertionError unexpectedType(Type type2, Class<?>... clsArr) {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, ""));
        for (Class<?> cls : clsArr) {
            sb.append(cls.getName());
            sb.append(StringDecoder.decode(new byte[]{}, ""));
        }
        sb.append(StringDecoder.decode(new byte[]{}, "")).append(type2.getClass().getName()).append(StringDecoder.decode(new byte[]{}, "")).append(type2.toString()).append('.');
        return new AssertionError(sb.toString());
    }
}
