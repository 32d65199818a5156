package security.antivirus.power.boost.master.clean.data.trustlist;

import java.util.List;

/**
 * A list of strings persisted as a whole. Every operation reads, and possibly rewrites, the full
 * list.
 */
public interface TrustListStore {

  /**
   * Add a new entry to the Trust-List
   *
   * @param entry The entry to be added
   */
  void addEntry(String entry);

  /**
   * Get all entries stored in the Trust-List
   *
   * @return All entries
   */
  List<String> getEntries();

  /**
   * Removes an entry from the Trust-List
   *
   * @param entry The entry to be removed
   */
  void removeEntry(String entry);

  /**
   * Checks if an entry already exists
   *
   * @param entry The entry to be checked
   * @return True if entry already exists otherwise false
   */
  boolean containsEntry(String entry);

  /** Same as getEntries. */
  List<String> getTrustList();

  /** Same as containsEntry. */
  boolean isTrusted(String entry);

  /** Same as removeEntry. */
  void removeTrustItem(String entry);
}
