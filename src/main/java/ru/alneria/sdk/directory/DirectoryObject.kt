package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.Duration
import ru.alneria.sdk.Future
import ru.alneria.sdk.LevelId
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.geometry.GeoPointWithElevation

/**
 * Place properties encapsulating an array of attributes:
 * - Id.
 * - Name.
 */
class DirectoryObject internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Common attributes.
     */
    val attributes: List<Attribute>
        get() = _attributes()

    /**
     * Context attributes.
     */
    val contextAttributes: List<Attribute>
        get() = _contextAttributes()

    /**
     * If present contains common parking information (places amount, tariff, opening hours, payment methods).
     */
    val parkingInfo: ParkingInfo?
        get() = _parkingInfo()

    /**
     * The unique identifier of this place.
     */
    val id: DgisObjectId?
        get() = _id()

    /**
     * Place street and house number.
     */
    val address: Address?
        get() = _address()

    /**
     * Construction information.
     */
    val buildingInfo: BuildingInfo
        get() = _buildingInfo()

    /**
     * The marker position.
     */
    val markerPosition: ru.alneria.sdk.geometry.GeoPointWithElevation?
        get() = _markerPosition()

    /**
     * Place floors information.
     */
    val buildingLevels: BuildingLevels?
        get() = _buildingLevels()

    /**
     * If present contains object type indicating whether the object is organization or branch.
     */
    val types: List<ObjectType>
        get() = _types()

    /**
     * If present contains reviews information.
     */
    val reviews: Reviews?
        get() = _reviews()

    /**
     * If present contains branches or organizations which are grouped by object type.
     */
    val group: List<GroupItem>
        get() = _group()

    /**
     * If present contains organization information.
     */
    val orgInfo: OrgInfo?
        get() = _orgInfo()

    /**
     * If present contains trade activity license information.
     */
    val tradeLicense: TradeLicense?
        get() = _tradeLicense()

    /**
     * If present contains subscriptions to platforms which are stopping public transport.
     */
    val platformIds: List<DgisObjectId>
        get() = _platformIds()

    /**
     * If present contains entrances information.
     */
    val entrances: List<EntranceInfo>
        get() = _entrances()

    /**
     * If present contains charging station features and rules.
     */
    val chargingStation: ChargingStation?
        get() = _chargingStation()

    /**
     * Description for object.
     */
    val description: String
        get() = _description()

    /**
     * If present contains work status of the object.
     */
    val workStatus: WorkStatus?
        get() = _workStatus()

    /**
     * If present contains object openingHours.
     */
    val openingHours: OpeningHours?
        get() = _openingHours()

    /**
     * Level identifier of the object, or null when the native side reports none.
     */
    val levelId: LevelId?
        get() = _levelId()

    /**
     * If present contains object contact info.
     */
    val contactInfos: List<ContactInfo>
        get() = _contactInfos()

    /**
     * Routes for which the object is a stop.
     */
    val routeInfos: List<PublicTransportDirectoryRouteInfo>
        get() = _routeInfos()

    /**
     * Subtitle text from the native object; a non-null String, so absence arrives as a value
     * rather than null.
     */
    val subtitle: String
        get() = _subtitle()

    /**
     * Extra text shown alongside the title; non-null, read from native code on every access.
     */
    val titleAddition: String
        get() = _titleAddition()

    /**
     * Offset of the object's local time zone, or null when unknown.
     */
    val timeZoneOffset: Duration?
        get() = _timeZoneOffset()

    /**
     * Title of directory place.
     */
    val title: String
        get() = _title()

    /**
     * Rubric identifiers of this place; a list, so no rubrics means an empty list rather than
     * null.
     */
    val rubricIds: List<ru.alneria.sdk.directory.RubricId>
        get() = _rubricIds()

    /**
     * Each getter above calls one of these natives on every read, so repeated access re-queries
     * native code and nothing is cached here.
     */
    private external fun _attributes(): List<Attribute>
    private external fun _contextAttributes(): List<Attribute>
    private external fun _parkingInfo(): ParkingInfo?
    private external fun _id(): DgisObjectId?
    private external fun _address(): Address?
    private external fun _buildingInfo(): BuildingInfo
    private external fun _markerPosition(): ru.alneria.sdk.geometry.GeoPointWithElevation?
    private external fun _buildingLevels(): BuildingLevels?
    private external fun _types(): List<ObjectType>
    private external fun _reviews(): Reviews?
    private external fun _group(): List<GroupItem>
    private external fun _orgInfo(): OrgInfo?
    private external fun _tradeLicense(): TradeLicense?
    private external fun _platformIds(): List<DgisObjectId>
    private external fun _entrances(): List<EntranceInfo>
    private external fun _chargingStation(): ChargingStation?
    private external fun _description(): String
    private external fun _workStatus(): WorkStatus?
    private external fun _openingHours(): OpeningHours?
    private external fun _levelId(): LevelId?
    private external fun _contactInfos(): List<ContactInfo>
    private external fun _routeInfos(): List<PublicTransportDirectoryRouteInfo>
    private external fun _subtitle(): String
    private external fun _titleAddition(): String
    private external fun _timeZoneOffset(): Duration?
    private external fun _title(): String
    private external fun _rubricIds(): List<ru.alneria.sdk.directory.RubricId>

    /**
     * Returns a formatted title and address of this place.
     */
    external fun formattedAddress(type: FormattingType): FormattedAddress?

    external fun publicTransportScheduleInfo(departureTimeUtc: Long): Future<PublicTransportDirectoryScheduleInfo>

    /**
     * Empty companion left as an extension point for static helpers.
     */
    companion object
}
