/*
 * Gathers what CalendarVoyager.getData returns for one run: overall measures, the EffectivePeriod
 * covered, client rankings with arena scores, per-appointment-type breakdowns, most active linked
 * entities, most inactive tasks and busiest upcoming days. Every field is public and mutable, and
 * the constructor stores each argument by reference without copying or null checks.
 */
package com.talrivo.libpipeliner.services.domain.voyager.calendar;

import com.talrivo.libpipeliner.entity.Client;
import com.talrivo.libpipeliner.entity.Task;
import com.talrivo.libpipeliner.util.date.EffectivePeriod;

import java.util.List;

public class CalendarVoyagerResult {
    /**
     * Period-wide totals, in the same shape as the data held by each entry of appointmentTypes.
     */
    public CalendarVoyagerResultPart mainPart;
    public EffectivePeriod period;
    /**
     * The three top lists hold bare Client references; the scores behind a ranking live in
     * clientScores, not here.
     */
    public List<Client> topProductivityClients;
    public List<Client> topWorkloadClients;
    public List<Client> topClients;
    /**
     * Arena entries pairing each Client with its score and productivity and workload indicators.
     */
    public List<CalendarVoyagerArenaClient> clientScores;
    public List<CalendarVoyagerResultPartByAppointmentType> appointmentTypes;
    public List<VoyagerCalendarActiveEntity> mostActiveEntities;
    public List<Task> mostInactiveTasks;
    public List<VoyagerCalendarBusyDay> mostBusyUpcomingDays;

    /**
     * Ten arguments map one-to-one onto fields in declaration order; since lists are kept by
     * reference, later changes made through the caller's list show up in this result.
     */
    public CalendarVoyagerResult(CalendarVoyagerResultPart mainPart, EffectivePeriod period,
                                 List<Client> topProductivityClients, List<Client> topWorkloadClients,
                                 List<Client> topClients, List<CalendarVoyagerArenaClient> clientScores,
                                 List<CalendarVoyagerResultPartByAppointmentType> appointmentTypes,
                                 List<VoyagerCalendarActiveEntity> mostActiveEntities,
                                 List<Task> mostInactiveTasks,
                                 List<VoyagerCalendarBusyDay> mostBusyUpcomingDays) {
        this.mainPart = mainPart;
        this.period = period;
        this.topProductivityClients = topProductivityClients;
        this.topWorkloadClients = topWorkloadClients;
        this.topClients = topClients;
        this.clientScores = clientScores;
        this.appointmentTypes = appointmentTypes;
        this.mostActiveEntities = mostActiveEntities;
        this.mostInactiveTasks = mostInactiveTasks;
        this.mostBusyUpcomingDays = mostBusyUpcomingDays;
    }
}
