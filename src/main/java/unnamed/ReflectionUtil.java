/*
 * Reflection helpers that look up fields and methods by name or by type, walking up the superclass
 * chain, and read a field's value. getFieldValue relies on findDeclaredField and turns every
 * failure into a null return.
 */
package unnamed;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtil {

    public static Object getFieldValue(final Object target, final String fieldName) {
        // 如果参数为空，则返回 null
        if (null == target || null == fieldName) {
            return null;
        }
        try {// 查找字段
            Field field = findDeclaredField(target.getClass(), fieldName);
            if (null == field) {
                return null;
            }
            // 取得字段值
            field.setAccessible(true);
            // A null result is ambiguous: the field may hold null, or the lookup or the read
            // failed.
            return field.get(target);
        } catch (Throwable e) {
            // 如果失败，则警告，并返回 null
            Log.w("Reflection", "get field " + fieldName + " of " + target + " error", e);
            return null;
        }
    }

    /**
     * 根据类型获取类字段
     *
     * @param clazz     类
     * @param fieldType 字段类型
     * @return 字段
     */
    public static Field findFieldByType(final Class clazz, final Class fieldType) {
        // The superclass is searched only when this class declares no fields at all; if it
        // declares some and none matches, null is returned without looking higher.
        Field[] fields = clazz.getDeclaredFields();
        if (fields.length > 0) {
            for (Field field : fields) {
                // Types are compared with ==, so a field declared as a subtype or supertype of
                // fieldType does not match; among several matches the first in getDeclaredFields
                // order wins, and that order is not specified.
                if (field.getType() == fieldType) {
                    return field;
                }
            }
            return null;
        } else {
            Class superCls = clazz.getSuperclass();
            if (superCls == null) {
                return null;
            } else {
                return findFieldByType(superCls, fieldType);
            }
        }
    }

    /**
     * 根据字段名获取字段<p/>
     * 递归从父类中获取
     *
     * @param cls       类
     * @param fieldName 字段名称
     * @return 字段
     */
    public static Field findDeclaredField(final Class cls, final String fieldName) {
        try {
            // getDeclaredField sees private fields but not inherited ones, hence the walk upward,
            // which ends with null once getSuperclass returns null.
            return cls.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            Class superCls = cls.getSuperclass();
            if (superCls == null) {
                return null;
            } else {
                return findDeclaredField(superCls, fieldName);
            }
        }
    }

    /**
     * 查找类方法
     *
     * @param cls            类对象
     * @param methodName     方法名
     * @param parameterTypes 方法参数类型列表
     * @return 类方法对象
     */
    public static Method findDeclaredMethod(final Class cls, final String methodName,
                                            Class[] parameterTypes) {
        try {
            // Parameter types must match the declaration exactly; the Method is returned without
            // setAccessible, so invoking a private one is left to the caller.
            return cls.getDeclaredMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            Class superCls = cls.getSuperclass();
            if (superCls == null) {
                return null;
            }
            return findDeclaredMethod(superCls, methodName, parameterTypes);
        }
    }
}
