/*
 * Implements the app's Room database. It creates, drops and validates eight tables, hands out
 * seven DAOs, and lists the migrations Room may apply when it opens an older file. Room calls
 * createOpenDelegate to get the object it drives while opening: createAllTables runs on a fresh
 * file, the migrations and then onPostMigrate run on an upgrade, onValidateSchema compares each
 * table with its expected layout, and onOpen starts change tracking. The eight table names are
 * repeated in createAllTables, dropAllTables, onValidateSchema, clearAllTables and
 * createInvalidationTracker, so all five must change together. Each DAO is built around this
 * database on first request and reused afterwards.
 */
package dalrodex.today.core.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.appinfo.ApplicationInfoDao
import app.appinfo.ApplicationInfoDaoImpl
import analytics.events.AnalyticLogsDao
import analytics.events.AnalyticLogsDao_Impl
import app.db.migration.AnalyticLogsMigration
import app.db.migration.CarLocationMigration
import app.db.migration.InspectionImageMigration
import app.db.migration.GarmeTorReceiptMigration
import app.db.migration.NotificationRecordMigration
import app.db.migration.OrderCheckMigration
import app.inspection.data.InspectionImageDao
import app.inspection.data.InspectionImageDaoImpl
import app.inspection.data.OrderCheckDao
import carlocation.data.OrderCheckDaoImpl
import lastorder.LastCarOrderDao
import lastorder.LastCarOrderDaoImpl
import carlocation.data.CarLocationDao
import carlocation.CarLocationDaoImpl
import notification.NotificationDao
import notification.NotificationDaoImpl
import kotlin.reflect.KClass

@Suppress(
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "REMOVAL"
)
/**
 * Every DAO below is constructed with this instance, so they all share its connections and its
 * invalidation tracker.
 */
class AppRoomDB_Impl : AppRoomDB() {
  /**
   * Each DAO sits behind Kotlin's default lazy, which is synchronized. The DAO is built on the
   * first call to its accessor, concurrent first calls still produce one instance, and later calls
   * return that same object.
   */
  private val _applicationInfoDao: Lazy<ApplicationInfoDao> = lazy { 
      ApplicationInfoDaoImpl(this)
  }

  private val _analyticLogsDao: Lazy<AnalyticLogsDao> = lazy { AnalyticLogsDao_Impl(this) }

  private val _orderCheckDao: Lazy<OrderCheckDao> = lazy { OrderCheckDaoImpl(this) }

  private val _carLocationDao: Lazy<CarLocationDao> = lazy { CarLocationDaoImpl(this) }

  private val _lastCarOrderDao: Lazy<LastCarOrderDao> = lazy { LastCarOrderDaoImpl(this) }

  private val _inspectionImageDao: Lazy<InspectionImageDao> = lazy { InspectionImageDaoImpl(this) }

  private val _notificationDao: Lazy<NotificationDao> = lazy {
      NotificationDaoImpl(this)
  }

  /**
   * Room uses the returned delegate during opening. Its callbacks are invoked by Room, not by app
   * code.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 11 is the schema version the file is opened at. Room compares the hash stored in
    // room_master_table with these two hashes, and the first one is the same value written by
    // createAllTables below.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(11, "af144337e97ef065ab0274057449a58e", "2a5d9a612f3fd359961fc94806150bd5") {
      // Runs only for a brand-new file. It creates all eight entity tables and then the
      // bookkeeping table. Every column type, NOT NULL flag and default here must agree with
      // onValidateSchema, or the next open fails validation.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `application_info_entity` (`id` INTEGER NOT NULL, `buildType` TEXT NOT NULL, `versionName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `analytic_logs` (`id` TEXT NOT NULL, `eventName` TEXT NOT NULL, `payload` TEXT NOT NULL, `time` INTEGER NOT NULL, `sessionId` TEXT NOT NULL, `meta` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The DEFAULT 0 on isActiveOrderStarted is matched by the default value "0" in its
        // validation column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `order_check_entity` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `rows` TEXT NOT NULL, `isActiveOrderStarted` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        // id carries DEFAULT 0 here, as in last_car_order_entity, and both are mirrored by "0" in
        // validation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `car_location_info_entity` (`id` INTEGER NOT NULL DEFAULT 0, `orderId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `sendButtonText` TEXT NOT NULL, `sendButtonBackground` TEXT NOT NULL, `cancelButtonText` TEXT NOT NULL, `cancelButtonBackground` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `last_car_order_entity` (`id` INTEGER NOT NULL DEFAULT 0, `orderId` TEXT NOT NULL, `carId` TEXT NOT NULL, `distance` INTEGER NOT NULL, `fuel` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `walktime` INTEGER NOT NULL, `number` TEXT NOT NULL, `model` TEXT NOT NULL, `tariffId` TEXT NOT NULL, `tariffModeName` TEXT NOT NULL, `isTransferable` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // AUTOINCREMENT lets SQLite assign ids for inspection images and notification records.
        // Validation only checks these ids for INTEGER, NOT NULL and primary-key position 1.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `inspection_image_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `carId` TEXT NOT NULL, `orderId` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `isSelfie` INTEGER NOT NULL)")
        // Only id and type are NOT NULL. The other nine columns accept null, which validation
        // mirrors with notNull false.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notification_record_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `title` TEXT, `message` TEXT, `status` TEXT, `value1` TEXT, `value2` INTEGER, `value3` TEXT, `value4` TEXT, `pushID` TEXT, `deepLink` TEXT)")
        // id, title and expanded are required, while badge through details may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `lost_benefit_receipt_entity` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `expanded` INTEGER NOT NULL, `badge` TEXT, `infoIcon` TEXT, `benefitBlocks` TEXT, `actionButton` TEXT, `details` TEXT, PRIMARY KEY(`id`))")
        // Room keeps a single row with id 42 in this table. INSERT OR REPLACE overwrites that row
        // instead of adding a second one when the statement runs again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af144337e97ef065ab0274057449a58e')")
      }

      // Drops only the eight entity tables. room_master_table stays, and createAllTables later
      // rewrites its row through INSERT OR REPLACE.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `application_info_entity`")
        connection.execSQL("DROP TABLE IF EXISTS `analytic_logs`")
        connection.execSQL("DROP TABLE IF EXISTS `order_check_entity`")
        connection.execSQL("DROP TABLE IF EXISTS `car_location_info_entity`")
        connection.execSQL("DROP TABLE IF EXISTS `last_car_order_entity`")
        connection.execSQL("DROP TABLE IF EXISTS `inspection_image_entity`")
        connection.execSQL("DROP TABLE IF EXISTS `notification_record_entity`")
        connection.execSQL("DROP TABLE IF EXISTS `lost_benefit_receipt_entity`")
      }

      // Nothing extra is done after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts the tracker built by createInvalidationTracker on this connection, so observers of
      // the eight tables learn about later writes.
      public override fun onOpen(connection: SQLiteConnection) {
        this@AppRoomDB_Impl.internalInitInvalidationTracker(connection)
      }

      // No work is needed before migrations start.
      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      // Runs once the migrations have been applied and removes full-text-search sync triggers from
      // the connection.
      public override fun onPostMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // For each of the eight tables, builds the expected TableInfo from hard-coded columns, reads
      // the live one with TableInfo.read and compares the two. The first mismatch returns false
      // with an Expected/Found message naming that table, so later tables are not checked. Only
      // when all eight match does it return true.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsApplicationInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, type, notNull, primary-key position, default and origin. Here
        // id is INTEGER, required, first in the primary key and has no default; a column outside
        // the key gets position 0.
        _columnsApplicationInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApplicationInfo.put("buildType", TableInfo.Column("buildType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApplicationInfo.put("versionName", TableInfo.Column("versionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApplicationInfo.put("versionCode", TableInfo.Column("versionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets stay empty because no table here declares foreign keys or indices. Adding
        // either to a table means adding it here too.
        val _foreignKeysApplicationInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesApplicationInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoApplicationInfo: TableInfo = TableInfo("application_info_entity", _columnsApplicationInfo, _foreignKeysApplicationInfo, _indicesApplicationInfo)
        val _existingApplicationInfo: TableInfo = TableInfo.read(connection, "application_info_entity")
        // Equality covers the table name, columns, foreign keys and indices, so even a nullability
        // or default change makes validation fail here.
        if (!_infoApplicationInfo.equals(_existingApplicationInfo)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |application_info_entity(dalrodex.today.core.room.entities.info.ApplicationInfoEntity).
              | Expected:
              |${_infoApplicationInfo}
              | Found:
              |${_existingApplicationInfo}
              """.trimMargin())
        }
        // These six columns must equal the ones the 9-to-10 migration recreates for analytic_logs;
        // otherwise an upgraded file fails validation.
        val _columnsAnalyticLogs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAnalyticLogs.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticLogs.put("eventName", TableInfo.Column("eventName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticLogs.put("payload", TableInfo.Column("payload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticLogs.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticLogs.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnalyticLogs.put("meta", TableInfo.Column("meta", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAnalyticLogs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAnalyticLogs: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAnalyticLogs: TableInfo = TableInfo("analytic_logs", _columnsAnalyticLogs, _foreignKeysAnalyticLogs, _indicesAnalyticLogs)
        val _existingAnalyticLogs: TableInfo = TableInfo.read(connection, "analytic_logs")
        if (!_infoAnalyticLogs.equals(_existingAnalyticLogs)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |analytic_logs(dalrodex.today.data.analytics.updated.db.EventEntity).
              | Expected:
              |${_infoAnalyticLogs}
              | Found:
              |${_existingAnalyticLogs}
              """.trimMargin())
        }
        val _columnsOrderCheckEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOrderCheckEntity.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderCheckEntity.put("title",
            TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderCheckEntity.put("description",
            TableInfo.Column("description", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderCheckEntity.put("rows",
            TableInfo.Column("rows", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The "0" default must stay text matching the DEFAULT 0 in createAllTables. Changing one
        // without the other makes the comparison fail.
        _columnsOrderCheckEntity.put("isActiveOrderStarted",
            TableInfo.Column("isActiveOrderStarted", "INTEGER", true, 0, "0",
                TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOrderCheckEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOrderCheckEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOrderCheckEntity: TableInfo = TableInfo("order_check_entity",
            _columnsOrderCheckEntity, _foreignKeysOrderCheckEntity, _indicesOrderCheckEntity)
        val _existingOrderCheckEntity: TableInfo = TableInfo.read(connection,
            "order_check_entity")
        if (!_infoOrderCheckEntity.equals(_existingOrderCheckEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |order_check_entity(dalrodex.today.inspection.data.db.OrderCheckEntity).
              | Expected:
              |${_infoOrderCheckEntity}
              | Found:
              |${_existingOrderCheckEntity}
              """.trimMargin())
        }
        val _columnsCarLocationInfoEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The "0" default mirrors the DEFAULT 0 on id in createAllTables.
        _columnsCarLocationInfoEntity.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsCarLocationInfoEntity.put("orderId",
            TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCarLocationInfoEntity.put("title",
            TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCarLocationInfoEntity.put("description",
            TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCarLocationInfoEntity.put("sendButtonText",
            TableInfo.Column("sendButtonText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCarLocationInfoEntity.put("sendButtonBackground",
            TableInfo.Column("sendButtonBackground", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsCarLocationInfoEntity.put("cancelButtonText",
            TableInfo.Column("cancelButtonText", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        _columnsCarLocationInfoEntity.put("cancelButtonBackground",
            TableInfo.Column("cancelButtonBackground", "TEXT", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCarLocationInfoEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCarLocationInfoEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCarLocationInfoEntity: TableInfo = TableInfo("car_location_info_entity",
            _columnsCarLocationInfoEntity, _foreignKeysCarLocationInfoEntity,
            _indicesCarLocationInfoEntity)
        val _existingCarLocationInfoEntity: TableInfo = TableInfo.read(connection,
            "car_location_info_entity")
        if (!_infoCarLocationInfoEntity.equals(_existingCarLocationInfoEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |car_location_info_entity(dalrodex.today.carlocation.data.db.CarLocationEntity).
              | Expected:
              |${_infoCarLocationInfoEntity}
              | Found:
              |${_existingCarLocationInfoEntity}
              """.trimMargin())
        }
        // There are 13 columns, with lat and lon as REAL and every column required; all must match
        // the CREATE statement one for one.
        val _columnsLastCarOrderEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLastCarOrderEntity.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsLastCarOrderEntity.put("orderId",
            TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastCarOrderEntity.put("carId",
            TableInfo.Column("carId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastCarOrderEntity.put("distance",
            TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastCarOrderEntity.put("fuel",
            TableInfo.Column("fuel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastCarOrderEntity.put("lat",
            TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastCarOrderEntity.put("lon",
            TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastCarOrderEntity.put("walktime",
            TableInfo.Column("walktime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastCarOrderEntity.put("number",
            TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastCarOrderEntity.put("model",
            TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastCarOrderEntity.put("tariffId",
            TableInfo.Column("tariffId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastCarOrderEntity.put("tariffModeName",
            TableInfo.Column("tariffModeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastCarOrderEntity.put("isTransferable",
            TableInfo.Column("isTransferable", "INTEGER", true, 0, null,
                TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLastCarOrderEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLastCarOrderEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLastCarOrderEntity: TableInfo = TableInfo("last_car_order_entity",
            _columnsLastCarOrderEntity, _foreignKeysLastCarOrderEntity,
            _indicesLastCarOrderEntity)
        val _existingLastCarOrderEntity: TableInfo = TableInfo.read(connection,
            "last_car_order_entity")
        if (!_infoLastCarOrderEntity.equals(_existingLastCarOrderEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |last_car_order_entity(dalrodex.today.data.lastorder.model.LastOrderCarEntity).
              | Expected:
              |${_infoLastCarOrderEntity}
              | Found:
              |${_existingLastCarOrderEntity}
              """.trimMargin())
        }
        // AUTOINCREMENT has no counterpart in the Column data, so only type, notNull and key
        // position are compared for id.
        val _columnsInspectionImageEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsInspectionImageEntity.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInspectionImageEntity.put("timestamp",
            TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInspectionImageEntity.put("carId",
            TableInfo.Column("carId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInspectionImageEntity.put("orderId",
            TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInspectionImageEntity.put("imagePath",
            TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInspectionImageEntity.put("isSelfie",
            TableInfo.Column("isSelfie", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInspectionImageEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesInspectionImageEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoInspectionImageEntity: TableInfo = TableInfo("inspection_image_entity",
            _columnsInspectionImageEntity, _foreignKeysInspectionImageEntity,
            _indicesInspectionImageEntity)
        val _existingInspectionImageEntity: TableInfo = TableInfo.read(connection,
            "inspection_image_entity")
        if (!_infoInspectionImageEntity.equals(_existingInspectionImageEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |inspection_image_entity(dalrodex.today.inspection.data.db.InspectionImageEntity).
              | Expected:
              |${_infoInspectionImageEntity}
              | Found:
              |${_existingInspectionImageEntity}
              """.trimMargin())
        }
        // notification_record_entity is checked with title through deepLink marked notNull false,
        // matching the nullable columns in createAllTables.
        val _columnsNotificationEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNotificationEntity.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationEntity.put("type",
            TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationEntity.put("title",
            TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationEntity.put("message",
            TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationEntity.put("status",
            TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationEntity.put("value1",
            TableInfo.Column("value1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationEntity.put("value2",
            TableInfo.Column("value2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationEntity.put("value3",
            TableInfo.Column("value3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationEntity.put("value4",
            TableInfo.Column("value4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationEntity.put("pushID",
            TableInfo.Column("pushID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationEntity.put("deepLink",
            TableInfo.Column("deepLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotificationEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNotificationEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNotificationEntity: TableInfo = TableInfo("notification_record_entity",
            _columnsNotificationEntity, _foreignKeysNotificationEntity,
            _indicesNotificationEntity)
        val _existingNotificationEntity: TableInfo = TableInfo.read(connection,
            "notification_record_entity")
        if (!_infoNotificationEntity.equals(_existingNotificationEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |notification_record_entity(dalrodex.today.data.notifications.db.NotificationEntity).
              | Expected:
              |${_infoNotificationEntity}
              | Found:
              |${_existingNotificationEntity}
              """.trimMargin())
        }
        // The variables use GarmeTor names, but the table checked is lost_benefit_receipt_entity.
        // No DAO accessor in this class serves it.
        val _columnsGarmeTorEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGarmeTorEntity.put("id",
            TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGarmeTorEntity.put("title",
            TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGarmeTorEntity.put("expanded",
            TableInfo.Column("expanded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGarmeTorEntity.put("badge",
            TableInfo.Column("badge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGarmeTorEntity.put("infoIcon",
            TableInfo.Column("infoIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGarmeTorEntity.put("benefitBlocks",
            TableInfo.Column("benefitBlocks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGarmeTorEntity.put("actionButton",
            TableInfo.Column("actionButton", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGarmeTorEntity.put("details",
            TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGarmeTorEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGarmeTorEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGarmeTorEntity: TableInfo = TableInfo("lost_benefit_receipt_entity",
            _columnsGarmeTorEntity, _foreignKeysGarmeTorEntity,
            _indicesGarmeTorEntity)
        val _existingGarmeTorEntity: TableInfo = TableInfo.read(connection,
            "lost_benefit_receipt_entity")
        if (!_infoGarmeTorEntity.equals(_existingGarmeTorEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |lost_benefit_receipt_entity(dalrodex.today.data.syrovel.db.GarmeTorEntity).
              | Expected:
              |${_infoGarmeTorEntity}
              | Found:
              |${_existingGarmeTorEntity}
              """.trimMargin())
        }
        // Reached only when all eight tables matched, so no message is needed.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Each accessor returns the lazily built DAO: it is constructed on the first call and reused
   * after that.
   */
  override fun analyticLogsDao(): AnalyticLogsDao {
    return _analyticLogsDao.value
  }

  override fun applicationInfoDao(): ApplicationInfoDao {
    return _applicationInfoDao.value
  }

  override fun carLocationDao(): CarLocationDao {
    return _carLocationDao.value
  }

  override fun lastCarOrderDao(): LastCarOrderDao {
    return _lastCarOrderDao.value
  }

  override fun inspectionImageDao(): InspectionImageDao {
    return _inspectionImageDao.value
  }

  override fun notificationDao(): NotificationDao {
    return _notificationDao.value
  }

  /**
   * Returns a fresh list of seven migrations each time it is called. The autoMigrationSpecs
   * argument is not read, which fits getRequiredAutoMigrationSpecClasses returning an empty set.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(AnalyticLogsMigration())
    _autoMigrations.add(OrderCheckMigration())
    _autoMigrations.add(CarLocationMigration())
    _autoMigrations.add(InspectionImageMigration())
    _autoMigrations.add(NotificationRecordMigration())
    // This entry is the 9-to-10 rebuild of analytic_logs, placed between the notification and
    // receipt migrations.
    _autoMigrations.add(AnalyticLogsMigration9To10())
    _autoMigrations.add(GarmeTorReceiptMigration())
    return _autoMigrations
  }

  override fun orderCheckDao(): OrderCheckDao {
    return _orderCheckDao.value
  }

  /**
   * Empties all eight tables through the base class. The false argument says no table has foreign
   * keys, which matches the empty foreign-key sets used in validation.
   */
  override fun clearAllTables() {
    super.performClear(false, "application_info_entity", "analytic_logs", "order_check_entity",
        "car_location_info_entity", "last_car_order_entity", "inspection_image_entity",
        "notification_record_entity", "lost_benefit_receipt_entity")
  }

  /**
   * There are no shadow tables or views, so both maps stay empty, and the tracker watches the same
   * eight tables that createAllTables creates.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "application_info_entity",
        "analytic_logs", "order_check_entity", "car_location_info_entity", "last_car_order_entity",
        "inspection_image_entity", "notification_record_entity", "lost_benefit_receipt_entity")
  }

  /**
   * No auto-migration spec has to be supplied by the caller, so the set is always empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps each of the seven DAO interfaces to the converter classes its implementation reports.
   * Room uses this map to check which converters must be provided when the database is built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ApplicationInfoDao::class, ApplicationInfoDaoImpl.requiredConverters())
    _typeConvertersMap.put(AnalyticLogsDao::class, AnalyticLogsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OrderCheckDao::class, OrderCheckDaoImpl.requiredConverters())
    _typeConvertersMap.put(CarLocationDao::class, CarLocationDaoImpl.requiredConverters())
    _typeConvertersMap.put(LastCarOrderDao::class, LastCarOrderDaoImpl.requiredConverters())
    _typeConvertersMap.put(InspectionImageDao::class, InspectionImageDaoImpl.requiredTypeConverters())
    _typeConvertersMap.put(NotificationDao::class, NotificationDaoImpl.requiredConverters())
    return _typeConvertersMap
  }
}
