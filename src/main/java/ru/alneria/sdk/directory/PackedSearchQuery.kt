package ru.alneria.sdk.directory

import ru.alneria.sdk.BuildingId
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.Meter
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.platform.Locale

/**
 * Упакованный поисковый запрос.
 *
 * @property geoPoint Гео-точка поиска.
 * @property orgId Идентификатор организации.
 * @property rubricIds Список идентификаторов рубрик.
 * @property objectIds Список идентификаторов [DgisObject].
 * @property buildingId Идентификатор здания.
 * @property queryText Строка поиска.
 * @property searchNearby Флаг поиска поблизости.
 * @property radius Радиус поиска.
 * @property pageSize Размер страницы с результатами поиска.
 * @property directoryFilter Коллекция фильтров поиска.
 * @property spatialRestriction Полигон поиска.
 * @property areaOfInterest Прямоугольная область поиска.
 * @property locale Код языка.
 * @property allowedResultTypes Типы объектов, которые можно получить в качестве результата поиска.
 * @property sortingType Тип сортировки.
 */
class PackedSearchQuery internal constructor(
    /**
     * Указатель на объект в нативной библиотеке.
     */
    nativePtr: Long,
) : NativeObject(nativePtr) {

    /**
     * Each accessor below is implemented natively and reads from the object at nativePtr.
     */
    private external fun _geoPoint(): GeoPoint?

    private external fun _orgId(): OrgId?

    private external fun _rubricIds(): List<RubricId>

    /**
     * Returns a list rather than null when there are no object ids.
     */
    private external fun _objectIds(): List<DgisObjectId>

    /**
     * Null means the query has no building id.
     */
    private external fun _buildingId(): BuildingId?

    private external fun _queryText(): String

    /**
     * Implemented natively, so the value comes from the packed query itself.
     */
    private external fun _searchNearby(): Boolean

    /**
     * Null means the query carries no radius.
     */
    private external fun _radius(): Meter?

    private external fun _pageSize(): Int

    /**
     * Never null; the query always yields a filter collection.
     */
    private external fun _directoryFilter(): DirectoryFilter

    /**
     * Null means the query has no polygon restriction.
     */
    private external fun _spatialRestriction(): List<GeoPoint>?

    private external fun _areaOfInterest(): GeoRect?

    private external fun _locale(): Locale?

    private external fun _allowedResultTypes(): List<ObjectType>

    /**
     * Never null; the query always yields a sorting type.
     */
    private external fun _sortingType(): SortingType

    /**
     * Every property getter calls into native code on each access, so nothing is cached; store the
     * result locally when reading it repeatedly.
     */
    val geoPoint: GeoPoint?
        get() = _geoPoint()

    /**
     * Null when the query is not tied to an organization.
     */
    val orgId: OrgId?
        get() = _orgId()

    /**
     * Returns a list rather than null when there are no rubrics.
     */
    val rubricIds: List<RubricId>
        get() = _rubricIds()

    /**
     * Each access builds the list through a native call.
     */
    val objectIds: List<DgisObjectId>
        get() = _objectIds()

    /**
     * Null when the query has no building.
     */
    val buildingId: BuildingId?
        get() = _buildingId()

    /**
     * Never null, unlike most of the other getters.
     */
    val queryText: String
        get() = _queryText()

    /**
     * Read through a native call on every access.
     */
    val searchNearby: Boolean
        get() = _searchNearby()

    /**
     * Null when no radius is set.
     */
    val radius: Meter?
        get() = _radius()

    /**
     * Read through a native call on every access.
     */
    val pageSize: Int
        get() = _pageSize()

    /**
     * Each access crosses into native code.
     */
    val directoryFilter: DirectoryFilter
        get() = _directoryFilter()

    /**
     * Null and an empty list come back as separate values.
     */
    val spatialRestriction: List<GeoPoint>?
        get() = _spatialRestriction()

    /**
     * Null when no area of interest is set.
     */
    val areaOfInterest: GeoRect?
        get() = _areaOfInterest()

    /**
     * Null when no locale is set.
     */
    val locale: Locale?
        get() = _locale()

    /**
     * Each access crosses into native code.
     */
    val allowedResultTypes: List<ObjectType>
        get() = _allowedResultTypes()

    /**
     * Each access crosses into native code.
     */
    val sortingType: SortingType
        get() = _sortingType()

    /**
     * Преобразование в бинарное представление.
     */
    external fun toBytes(): ByteArray

    /**
     * Преобразование в [SearchQuery].
     */
    external fun toSearchQuery(): SearchQuery

    /**
     * Each factory returns a new native-backed instance.
     */
    companion object {
        /**
         * Преобразование из бинарного представления.
         */
        @JvmStatic
        external fun fromBytes(data: ByteArray): PackedSearchQuery

        /**
         * Преобразование из [SearchQuery]
         */
        @JvmStatic
        external fun fromSearchQuery(searchQuery: SearchQuery): PackedSearchQuery
    }
}
