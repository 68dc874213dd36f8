/*
 * Stand-in for the outside adapter's RsmConfig: the model's property and class URIs, read from
 * rsm.properties on the class path.
 */
package com.ibm.iif.ims.adapt.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Logger;

public class RsmConfig {

	protected static Logger m_log = Logger.getLogger(RsmConfig.class.getName());

	private static Properties s_properties = null;

	public static synchronized String getRsmProperty(String key) {
		if (s_properties == null) {
			s_properties = new Properties();
			try (InputStream in = RsmConfig.class.getResourceAsStream("/rsm.properties")) {
				s_properties.load(in);
			} catch (IOException e) {
				m_log.severe("Cannot read rsm.properties: " + e.getMessage());
			}
		}
		return s_properties.getProperty(key);
	}
}
