// Stand-in for the vendor toolkit's AbstractBean (the toolkit is served by no registry).
package com.engiweb.pm.web.bean;

import java.io.Serializable;

public abstract class AbstractBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
