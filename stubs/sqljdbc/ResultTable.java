/* Stand-in for an OSID 1.0 SQL implementation (outside code that no registry serves): rows read into memory. */
package sqljdbc;

import java.util.Vector;

import osid.shared.SharedException;
import osid.sql.SqlException;

public class ResultTable implements osid.sql.ResultTable {

	private Vector rows;

	ResultTable(Vector rows) {
		this.rows = rows;
	}

	public osid.sql.RowIterator getRows() {
		return new osid.sql.RowIterator() {

			private int i = 0;

			public boolean hasNext() {
				return i < rows.size();
			}

			public osid.sql.Row next() throws SqlException {
				if (i >= rows.size()) {
					throw new SqlException("Iterator has no more elements ");
				}
				Vector columns = (Vector) rows.elementAt(i++);
				return () -> new osid.shared.ObjectIterator() {

					private int j = 0;

					public boolean hasNext() {
						return j < columns.size();
					}

					public Object next() throws SharedException {
						if (j >= columns.size()) {
							throw new SharedException("Iterator has no more elements ");
						}
						return columns.elementAt(j++);
					}
				};
			}
		};
	}
}
