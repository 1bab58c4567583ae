/*
 * Plain mutable holder of a latest-version flag and a version string that can be built empty, with
 * both fields, or through the Lombok builder; the accessors are written by hand.
 */
package de.selnolia.grieferinfoportal.model.internal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Builder
public class UpdateData {
	private boolean isLatest;
	private String newVersion;

	public boolean isLatest() {return isLatest;}

	public String getNewVersion() {return newVersion;}

	public void setLatest(boolean latest) {isLatest = latest;}

	public void setNewVersion(String newVersion) {this.newVersion = newVersion;}
}
