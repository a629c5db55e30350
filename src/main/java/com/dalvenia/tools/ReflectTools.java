/*
 * Finds a public static method with Class.forName and getMethod, then invokes it with a null
 * receiver. Every failure to find or call it comes back as null.
 */
package com.dalvenia.tools;

import java.lang.reflect.Method;

/**
 * Calls a static method by class and method name, so that callers need no compile-time link to an
 * optional plug-in class.
 */
public class ReflectTools {

	/**
	 * Returns the method's result, or null when the class or the method is absent, the arguments do
	 * not fit or the method throws. A void method also gives null.
	 */
	public static Object reflectStaticMethod(String className, String methodName, Class<?>[] types, Object[] args)
	{
		try
		{
			Class<?> cls = Class.forName(className);
			Method method = cls.getMethod(methodName, types);
			// types must match the declared parameter types exactly, because getMethod does no
			// widening or unboxing: Integer.class will not find a method that takes int.
			return method.invoke(null, args);
		}
		catch (ReflectiveOperationException | IllegalArgumentException e)
		{
			return null;
		}
	}
}
