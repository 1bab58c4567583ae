/*
 * Keeps quick-port entries in one storage list and builds per-category views from it, with display
 * order held separately in sortingMap as a map from category name to ordered ids. The "Alle" key
 * orders every entry. Entries in the default category have no id list of their own and appear only
 * under "Alle". Categories without entries are remembered in emptyCategories so they still appear
 * in getAllCategories. Adding, removing and recategorising keep these three structures in step,
 * and several paths persist the whole store through GrieferInfoPortal's cache via saveQP.
 */
package de.selnolia.grieferinfoportal.model.internal;

import de.selnolia.grieferinfoportal.GrieferInfoPortal;
import de.selnolia.grieferinfoportal.model.CaseInsensitiveComparator;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

@NoArgsConstructor
@AllArgsConstructor
@Builder
@Getter
public class QuickPortEntryStore {

	/**
	 * Entries in this category get no id list in sortingMap.
	 */
	public static final String DEFAULT_CATEGORY_NAME = "default";
	/**
	 * Key whose id list orders every entry; getAllCategories always puts it first.
	 */
	public static final String ALL_CATEGORY_FILTER_NAME = "Alle";

	@Builder.Default private String version = "2";
	@Builder.Default private List<QuickPortEntry> unsortedQuickPortEntries = new ArrayList<>();
	@Builder.Default private List<String> emptyCategories = new ArrayList<>();
	/**
	 * Starts with a writable "Alle" list because the add and remove paths call get on that key
	 * without a null check; copying the singleton map into a HashMap makes the map itself
	 * writable.
	 */
	@Builder.Default private Map<String, List<UUID>> sortingMap = new HashMap<>(Collections.singletonMap(ALL_CATEGORY_FILTER_NAME, new ArrayList<>()));

	/**
	 * For "Alle", returns every entry in that key's order. For another name, returns the matching
	 * entries in that category's id order. When nothing matches, it records the name as empty,
	 * which also saves the store, and returns a fresh empty list.
	 */
	public List<QuickPortEntry> getEntriesOrAddCategory(String category) {
		if (category.equals(ALL_CATEGORY_FILTER_NAME)) return sortEntries(unsortedQuickPortEntries, category);
		List<QuickPortEntry> quickPorts = unsortedQuickPortEntries.stream()
				.filter(quickPortEntry -> quickPortEntry.getCategory().equals(category))
				.collect(Collectors.toList());
		if (quickPorts.isEmpty()) {
			if (!emptyCategories.contains(category)) addEmptyCategory(category);
		} else return sortEntries(quickPorts, category);
		return new ArrayList<>();
	}

	/**
	 * Turns "Alle" into default. It puts the id at the front of its category's list, creating the
	 * list if needed, unless the category is default, and always at the front of "Alle". It clears
	 * any empty marker and inserts the entry at index, which affects storage order only, not
	 * display order.
	 */
	public void addQuickPortEntry(int index, QuickPortEntry entry) {
		if (entry.getCategory().equals(ALL_CATEGORY_FILTER_NAME)) entry.setCategory(DEFAULT_CATEGORY_NAME);
		if (!entry.getCategory().equals(DEFAULT_CATEGORY_NAME)) {
			sortingMap.putIfAbsent(entry.getCategory(), new ArrayList<>());
			sortingMap.get(entry.getCategory()).add(0, entry.getId());
		}
		sortingMap.get(ALL_CATEGORY_FILTER_NAME).add(0, entry.getId());
		emptyCategories.remove(entry.getCategory());
		unsortedQuickPortEntries.add(index, entry);
	}

	public void removeQuickPortEntry(UUID id) {
		// An unknown id falls back to a newly constructed entry, so the overload always receives a
		// non-null object.
		removeQuickPortEntry(unsortedQuickPortEntries.stream()
				.filter(quickPortEntry -> quickPortEntry.getId().equals(id))
				.findFirst().orElse(new QuickPortEntry()));
	}

	/**
	 * If this was the last entry of its category, that category is kept as an empty one rather
	 * than disappearing.
	 */
	public void removeQuickPortEntry(QuickPortEntry entry) {
		unsortedQuickPortEntries.remove(entry);
		if (!DEFAULT_CATEGORY_NAME.equals(entry.getCategory())) sortingMap.get(entry.getCategory()).remove(entry.getId());
		sortingMap.get(ALL_CATEGORY_FILTER_NAME).remove(entry.getId());
		if (unsortedQuickPortEntries.stream().noneMatch(quickPortEntry -> quickPortEntry.getCategory().equals(entry.getCategory())))
			addEmptyCategory(entry.getCategory());
	}

	//region EmptyCategories
	private void addEmptyCategory(String category) {
		// Default and "Alle" are never recorded as empty; each recorded category triggers a save
		// of the whole store.
		if (category.equals(DEFAULT_CATEGORY_NAME) || category.equals(ALL_CATEGORY_FILTER_NAME)) return;
		emptyCategories.add(category);
		GrieferInfoPortal.getInstance().getCache().saveQP(this);
	}

	public List<String> getAllCategories() {
		Set<String> categories = unsortedQuickPortEntries.stream()
				.map(QuickPortEntry::getCategory)
				.filter(s -> !s.equals(DEFAULT_CATEGORY_NAME))
				.collect(Collectors.toSet());
		categories.addAll(emptyCategories);
		List<String> categoriesList = new ArrayList<>(categories);
		// Empty categories were merged in above so that categories without entries are still
		// listed.
		categoriesList.sort(new CaseInsensitiveComparator());
		categoriesList.add(0, ALL_CATEGORY_FILTER_NAME);
		return categoriesList;
	}
	//endregion

	public QuickPortEntry getQuickPortEntry(UUID id) {
		// Returns a new blank entry instead of null when no id matches.
		return unsortedQuickPortEntries.stream()
				.filter(quickPortEntry -> quickPortEntry.getId().equals(id))
				.findFirst()
				.orElse(new QuickPortEntry());
	}

	/**
	 * The category's entries move to default rather than being deleted; their ids stay in the
	 * "Alle" order, so they remain visible there.
	 */
	public void removeCategory(String category) {
		unsortedQuickPortEntries.forEach(quickPortEntry -> {
			if (quickPortEntry.getCategory().equals(category)) quickPortEntry.setCategory(DEFAULT_CATEGORY_NAME);
		});
		sortingMap.remove(category);
		emptyCategories.remove(category);
		GrieferInfoPortal.getInstance().getCache().saveQP(this);
	}

	public void updateEmptyCategories() {
		// First pass: drop empty markers for categories that have entries again. Then every empty
		// id list other than "Alle" or default is marked, and every marked category loses its id
		// list.
		emptyCategories.removeIf(s -> unsortedQuickPortEntries.stream().anyMatch(quickPortEntry -> quickPortEntry.getCategory().equals(s)));
		sortingMap.entrySet().stream().filter(stringListEntry -> stringListEntry.getValue().isEmpty())
				.forEach(stringListEntry -> {
					if (!stringListEntry.getKey().equals(ALL_CATEGORY_FILTER_NAME) && !stringListEntry.getKey().equals(DEFAULT_CATEGORY_NAME))
						emptyCategories.add(stringListEntry.getKey());
				});
		emptyCategories.forEach(s -> sortingMap.remove(s));
	}

	public void moveEntryToTop(String category, int index) {
		// Rotating the prefix up to index left by index brings that id to the front and shifts the
		// ones before it down by one: [a,b,c,d] with index 2 becomes [c,a,b,d].
		Collections.rotate(sortingMap.get(category).subList(0, index + 1), -index);
	}

	public void moveEntryToBottom(String category, int index) {
		List<UUID> ids = sortingMap.get(category);
		// Rotating the tail from index by its length minus one sends that id to the end: [a,b,c,d]
		// with index 1 becomes [a,c,d,b].
		Collections.rotate(ids.subList(index, ids.size()), ids.size() - 1 - index);
	}

	public void moveEntryDown(String category, int index) {
		// Swaps the ids at index and index+1, so index+1 must lie inside the list.
		Collections.rotate(sortingMap.get(category).subList(index, index + 2), 1);
	}

	public void moveEntryUp(String category, int index) {
		// Swaps the ids at index-1 and index, so index must be at least 1.
		Collections.rotate(sortingMap.get(category).subList(index - 1, index + 1), -1);
	}

	public void updateQPCategory(UUID id, String newCategory) {
		QuickPortEntry quickPortEntry = getQuickPortEntry(id);
		String oldCategory = quickPortEntry.getCategory();
		// Choosing "Alle" as the target stores default instead.
		quickPortEntry.setCategory(ALL_CATEGORY_FILTER_NAME.equals(newCategory) ? DEFAULT_CATEGORY_NAME : newCategory);
		if (!ALL_CATEGORY_FILTER_NAME.equals(oldCategory) && !DEFAULT_CATEGORY_NAME.equals(oldCategory) && sortingMap.containsKey(oldCategory))
			sortingMap.get(oldCategory).remove(quickPortEntry.getId());
		updateEmptyCategories();
		// This must run after updateEmptyCategories. Created earlier, an empty new list would be
		// marked empty and removed, and the get below would return null. The id is appended, so a
		// moved entry lands at the bottom, unlike addQuickPortEntry.
		sortingMap.putIfAbsent(newCategory, new ArrayList<>());
		if (!DEFAULT_CATEGORY_NAME.equals(quickPortEntry.getCategory())) sortingMap.get(newCategory).add(quickPortEntry.getId());
	}

	private List<QuickPortEntry> sortEntries(List<QuickPortEntry> list, String category) {
		List<UUID> orderedIds = sortingMap.get(category);
		// Follows the category's id order and takes the first entry in list with each id. Ids
		// without a match are skipped, and entries whose id is missing from the order are left
		// out.
		return orderedIds.stream()
				.map(id -> list.stream()
						.filter(item -> item.getId().equals(id))
						.findFirst()
						.orElse(null))
				.filter(Objects::nonNull)
				.collect(Collectors.toList());
	}

	/**
	 * Ids are appended in storage order, with no duplicate check; every id also goes to "Alle".
	 */
	public void fillSortMapInitially() {
		unsortedQuickPortEntries.forEach(entry -> {
			// Default entries are filed under "Alle" only; the check below keeps them from being
			// added there twice.
			String category = entry.getCategory().equals(DEFAULT_CATEGORY_NAME) ? ALL_CATEGORY_FILTER_NAME : entry.getCategory();
			sortingMap.putIfAbsent(category, new ArrayList<>());
			sortingMap.get(category).add(entry.getId());
			if (!category.equals(ALL_CATEGORY_FILTER_NAME)) sortingMap.get(ALL_CATEGORY_FILTER_NAME).add(entry.getId());
		});
	}
}
