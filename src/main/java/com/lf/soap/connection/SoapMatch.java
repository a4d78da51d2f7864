/*
 * Builds a JAX-WS client whose WSDL address is read once from a settings file when the class
 * loads. The no-argument constructor passes that address and the SoapMatch service name to
 * Service, and getSoapMatchSoap returns a typed proxy for the SoapMatchSoap port.
 */
package com.lf.soap.connection;

import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

/**
 * Client for the SoapMatch web service. The WSDL address is read from
 * the "wsdl" entry of settings/AppSettings.properties.
 * 
 */
@WebServiceClient(name = "SoapMatch", 
                  targetNamespace = "http://www.nbsoftware.com/schema/test", 
                  wsdlLocation = "http://localhost/framework/SoapMatch.wsdl")
@SuppressWarnings("all") public class SoapMatch extends Service {

    /**
     * Null when the settings file is missing or unreadable, has no non-empty "wsdl" entry, or
     * holds an invalid URL.
     */
    private final static URL SOAPMATCH_WSDL_LOCATION;

    static {
        URL url = null;
        try {
            
            String wsdl="";
            Properties appSettings = new Properties();
            try (FileInputStream settingsIn = new FileInputStream("settings/AppSettings.properties")) {
				appSettings.load(settingsIn);
			} catch (Exception e) {
				// a missing or unreadable settings file leaves the address empty
			}

			wsdl = appSettings.getProperty("wsdl", "");
            // Only a non-empty entry is parsed; otherwise url stays null.
            if (!wsdl.isEmpty()){
	            url = new URL(wsdl);
            }
        } catch (MalformedURLException e) {
            // A malformed address is printed and url stays null, so class loading still completes.
            System.out.println(e);
        }
        SOAPMATCH_WSDL_LOCATION = url;
    }

    public SoapMatch(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public SoapMatch() {
        // Uses the address resolved in the static block, possibly null.
        super(SOAPMATCH_WSDL_LOCATION, new QName("http://www.nbsoftware.com/schema/test", "SoapMatch"));
    }
    
 
    /**
     *
     * @return
     *     returns SoapMatchSoap
     */
    @WebEndpoint(name = "SoapMatchSoap")
    public SoapMatchSoap getSoapMatchSoap() {
        return super.getPort(new QName("http://www.nbsoftware.com/schema/test", "SoapMatchSoap"), SoapMatchSoap.class);
    }

}
