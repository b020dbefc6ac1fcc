/*
 * Callback for a search: start, delivery of results, and clearing.
 */
package ui.events

import app.model.SearchItem

interface SearchCallback {
    fun onSearchStarted()
    fun showResults(results: List<SearchItem>)
    fun onSearchCleared()
}
