package com.drasavel.user.ui.tab.reflexion.infrastructure

import android.content.Context
import unnamed.Databases
import unnamed.LocalDatabase
import unnamed.ReflexDao

abstract class AppDataBase : LocalDatabase() {

    companion object {

        /**
         * Builds the "Reflex.db" database on each call and hands back only its reflexion DAO.
         */
        fun buildReflexionDao(context: Context): ReflexDao {
            return Databases
                    .databaseBuilder(context, AppDataBase::class.java, "Reflex.db")
                    .build()
                    .reflexionDao
        }
    }

    abstract val reflexionDao: ReflexDao
}
