/*
 * Holds a single name that labels a selected expression. Instances compare and hash by that name
 * alone, so FunctionItem can compare and hash its optional alias.
 */
package esac.archive.absi.modules.common.querybean;

public class AliasItem implements ScalarItem {

	private static final long serialVersionUID = -5118398021110424554L;

	private String name;

	public AliasItem(String name) {
		setName(name);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public String toString() {
		return this.getName();
	}

	public final boolean equals(Object o) {
		if (!(o instanceof AliasItem)) {
			return false;
		}
		return ((AliasItem) o).getName().equals(this.getName());
	}

	public final int hashCode() {
		int hash = 3;
		int prime = 31;
		// Starts from 3*31 = 93, so a null name hashes to 93.
		hash = prime * hash + ((this.getName() == null) ? 0 : this.getName().hashCode());
		return hash;
	}
}
