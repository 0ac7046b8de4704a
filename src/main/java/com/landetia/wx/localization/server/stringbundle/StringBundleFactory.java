package com.landetia.wx.localization.server.stringbundle;

import com.landetia.wx.localization.StringBundle;
import com.landetia.wx.localization.shared.stringbundle.MissingStringException;
import com.landetia.wx.localization.shared.stringbundle.StringMap;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Factory for finding and getting String Bundles
 */
public final class StringBundleFactory {

	private StringBundleFactory() {
	}
	
	/**
	 * Creates a new string freezing proxy object based on the given stringInterface
	 * and stringMap. The string freezing proxy object implements the given string
	 * interface. When the methods of the proxy will be called, it will consult the
	 * string Map and return appropriate string values.
	 * 
	 * @param stringInterface the interface this string freezing proxy will implement
	 * @param stringMap the string map this string freezing proxy will consult
	 * @return a string freezing proxy object implementing the given string interface
	 */
	@SuppressWarnings("unchecked")
	public static <T extends StringBundle> T fromStringMap(Class<T> stringInterface, StringMap stringMap){
		StringBundleInvocationHandler handler = new StringBundleInvocationHandler(stringMap, stringInterface.getName());
		// The context class loader must see stringInterface or proxy creation fails.
		return (T) Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[] { stringInterface } ,
            handler);
	}
	
	private static final class StringBundleInvocationHandler implements InvocationHandler {
		
		private final StringMap stringMap;
		private final String stringInterfaceName;
		
		public StringBundleInvocationHandler(StringMap stringMap, String stringInterfaceName) {
			this.stringMap = stringMap;
			this.stringInterfaceName = stringInterfaceName;
		}
			
		@Override
		public Object invoke(Object proxy, Method method, Object[] args) {
			// hashCode and equals from Object answer by identity; their results are not strings.
			if (method.getDeclaringClass() == Object.class && !method.getName().equals("toString")) {
				return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
			}
			// A one-argument method named "get" treats its argument as a dynamic key, e.g.
			// get("title") looks up "title".
			boolean isGet = method.getName().equals("get") && args != null && args.length == 1; 
			
			// For a dynamic get, args[0] is the key and, since args is reused below, also replaces
			// "{0}" in the value.
			String key = isGet ? "" + args[0] : method.getName();
			try {
				String v = stringMap.getLong(stringInterfaceName, key);
				return applyStringReplacements(resolveCrossReferences(stringMap, v), args);
			} catch(MissingStringException e) {
				// Missing strings render as "{key}" instead of failing, making gaps visible in the
				// UI.
				return "{" + key + "}";
			}
		}
			
	}

	/**
	 * Placeholders are numbered from 0 by argument position, e.g. "Hi {0}" with ["Bob"] gives "Hi
	 * Bob"; null args become "null".
	 */
	private static String applyStringReplacements(String string, Object[] args) {
		if(args != null) {
			int i = 0;
			for (Object arg : args) {
				string = string.replace("{" + i + "}", "" + arg);
				i++;
			}
		}
		return string;
	}
	
	/**
	 * Replaces cross-references found within .ini strings.
	 * 
	 * @param stringMap the string map this string freezing proxy will consult
	 * @param text file string
	 * @return cross-reference string replaced with its actual text
	 */
	static String resolveCrossReferences(StringMap stringMap, String text) {
        // Cross reference strings start with "[" and end with "]".
        if ((text.startsWith("[") || text.startsWith("*[")) && text.endsWith("]")) {
            // Remove leading "*" if present.
            if (text.startsWith("*")) {
                // The asterisk is the untranslated marker added by AnnotationStringLoader.
                text = text.substring(1);
            }
            // Cross reference key is the short string name (for example,
            // BasicProgressEvent.propertyName).
            String key = text.substring(1, text.length() - 1);
            // Only one level is resolved; a referenced string that itself is "[...]" is returned
            // unchanged.
            try {
                text = stringMap.getShort(key);
            } catch (MissingStringException e) {
                // Intentionally empty.
                // Do not stop loading if there is a cross reference to a string that does not exist.
            }
        }
        return text;
    }

}
