/*
 * Stand-in for the WiYun engine's TargetSelector: calls the named method of its target by
 * reflection. A method that takes a float gets the time the caller hands on, one that takes
 * nothing is called bare.
 */
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {
	private final Object target;
	private final String name;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		int paren = selector.indexOf('(');
		this.name = paren < 0 ? selector : selector.substring(0, paren);
	}

	public void invoke(float delta) {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (!m.getName().equals(name) || m.getParameterCount() > 1)
					continue;
				m.setAccessible(true);
				try {
					if (m.getParameterCount() == 1)
						m.invoke(target, delta);
					else
						m.invoke(target);
				} catch (InvocationTargetException e) {
					if (e.getCause() instanceof RuntimeException)
						throw (RuntimeException) e.getCause();
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				return;
			}
		}
		throw new IllegalArgumentException("no method " + name + " on " + target.getClass().getName());
	}
}
