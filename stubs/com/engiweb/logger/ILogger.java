// Stand-in for the vendor toolkit's ILogger (the toolkit is served by no registry).
package com.engiweb.logger;

public interface ILogger {
	void error(String message, Throwable error);
}
