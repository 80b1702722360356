/** Stand-in for AndEngine's IResolutionPolicy (nothing is measured without a renderer). */
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
