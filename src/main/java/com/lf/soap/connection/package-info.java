/**
 * Sets the default XML namespace for this package's JAXB-bound types.
 */
@XmlSchema(namespace = "http://www.nbsoftware.com/schema/test")
package com.lf.soap.connection;

import javax.xml.bind.annotation.XmlSchema;
