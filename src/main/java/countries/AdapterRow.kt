/*
 * Common row type for header and country rows in one list.
 */
package countries

interface AdapterRow
